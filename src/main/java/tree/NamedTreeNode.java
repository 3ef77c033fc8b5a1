package tree;

/** A TreeNode with a name */
public class NamedTreeNode extends TreeNode {
	private String name;

	// constructor
	public NamedTreeNode(String n) {
		name = n;
	}

	public String name() {return name;}
}
