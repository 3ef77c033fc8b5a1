package tree;

import java.util.Vector;

/**
 * Node of a tree: its children in order, open and selection flags, an info string and a layout
 * box. A new node is open and unselected, with a 40 by 20 box.
 */
public class TreeNode {
	protected Vector children; // Vector of TreeNode
	protected String info;
	protected boolean is_open;
	protected boolean is_selected;
	public int x,y,wid,hei;

	// constructor
	public TreeNode() {
		children = new Vector(3);
		info = "";
		is_open = true;
		is_selected = false;
		x=0;y=0;wid=40;hei=20;
	}

	// getters and setters
	public Vector getChildren() {return children;}
	public int numberChilds() {return children.size();}
	public TreeNode getChild(int i) {return (TreeNode) children.elementAt(i);}
	public boolean isLeaf() {return children.isEmpty();}
	public boolean isOpen() {return is_open;}
	public void open() {is_open = true;}
	public void close() {is_open = false;}
	public void select() {is_selected = true;}
	public void unSelect() {is_selected = false;}
	public String getInfo() {return info;}

	// others
	public boolean inside(int px, int py) {
		// true when (px, py) lies in the node's box, edges included
		return px >= x && px <= x + wid && py >= y && py <= y + hei;
	}

	public void removeChild(TreeNode n) {
		children.removeElement(n);
	}
}
