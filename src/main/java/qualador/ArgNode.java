/*
 * Holds the state shared by argumentation graph nodes: a name, visit, selection and open flags,
 * and a drawing box. Both constructors create a node that is open, unselected and unvisited, at
 * the origin, with a 40 by 20 box. Equality compares names alone, and the QualaDor searches rely
 * on that to match nodes.
 */
package qualador;

public class ArgNode {
	private String name;
	private boolean already_visited;
	protected boolean is_selected;
	protected boolean is_open;
	/**
	 * Neither constructor sets neg_hei, so it starts at 0.
	 */
	public int x,y,wid,hei,neg_hei;
	static int pluswid,height;

	// constructor
	public ArgNode() {
		already_visited = false;
		name = null;
		is_open = true;
		is_selected = false;
    x=0;y=0;wid=40;hei=20;
	}

	public ArgNode(String id) {
		already_visited = false;
		name= id;
		is_open = true;
		is_selected = false;
    x=0;y=0;wid=40;hei=20;
	}

	// getters and setters
	public String name() {return name;}
	public void setName (String n) { name = n;}
	public boolean alreadyVisited() {return already_visited; }
	public boolean isSelected() {return is_selected; }
	public boolean isOpen() {return is_open; }
	public void setAlreadyVisited(boolean i) { already_visited=i;}
	public void select() {is_selected = true;}
	public void unSelect() {is_selected =false; }
	public void open() { is_open = true; }
	public void close() {is_open =false;}

	// others
	public boolean equals (Object n) {
		return (((ArgNode) n).name()).equals(name);
	}

}
