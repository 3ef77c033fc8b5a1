package tree;

/** A tree of ClassifTreeNode under one root, searched depth-first */
public class Tree {
	private ClassifTreeNode root;

	// constructor
	public Tree(ClassifTreeNode root_) {
		root = root_;
	}

	public TreeNode getRoot() { return root;}

	/** Returns the first node named 'name' in the subtree of 'start', or null */
	public TreeNode findNode(ClassifTreeNode start, String name) {
		if (name.equals(start.name())) return start;
		TreeNode target = null;
		for (int i = 0; target == null && i < start.numberChilds(); i++)
			target = findNode((ClassifTreeNode) start.getChild(i), name);
		return target;
	}

	/** Returns 'node' when it lies in the subtree of 'start', or null */
	public TreeNode findNode(ClassifTreeNode start, ClassifTreeNode node) {
		if (start == node) return start;
		TreeNode target = null;
		for (int i = 0; target == null && i < start.numberChilds(); i++)
			target = findNode((ClassifTreeNode) start.getChild(i), node);
		return target;
	}

	/** Returns the father of 'node' in the subtree of 'start', or null */
	public TreeNode findParent(ClassifTreeNode start, ClassifTreeNode node) {
		if (start.getChildren().contains(node)) return start;
		TreeNode target = null;
		for (int i = 0; target == null && i < start.numberChilds(); i++)
			target = findParent((ClassifTreeNode) start.getChild(i), node);
		return target;
	}

	/** Adds 'child' as the last child of 'father' and gives it its code */
	public void addNode(ClassifTreeNode father, ClassifTreeNode child) {
		father.getChildren().addElement(child);
		child.info = father.getInfo() + "0";
		child.changeInfo(father.getInfo().length(), father.numberChilds() - 1);
	}

	/** Removes 'node' from its father; nothing changes when it has none */
	public void removeNode(ClassifTreeNode node) {
		TreeNode father = findParent(root, node);
		if (father != null) father.removeChild(node);
	}
}
