package tree;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Named node of a revision tree. Its info is its classification code: its father's code followed
 * by one character for its index among its siblings.
 */
public class ClassifTreeNode extends NamedTreeNode {

	// constructor
	public ClassifTreeNode(String n) {
		super(n);
	}

	/** Sets the character at 'depth' of the code of this node and of its whole subtree to index 'i' */
	public void changeInfo(int depth, int i) {
		info = info.substring(0, depth) + (char) ('0' + i) + info.substring(depth + 1);
		for (int k = 0; k < numberChilds(); k++)
			((ClassifTreeNode) getChild(k)).changeInfo(depth, i);
	}

	/** Removes the child 'n' and renumbers the children that followed it */
	public void removeChild(TreeNode n) {
		int index = children.indexOf(n);
		if (index < 0) return;
		super.removeChild(n);
		for (int i = index; i < numberChilds(); i++)
			((ClassifTreeNode) getChild(i)).changeInfo(info.length(), i);
	}

	/** Draws the name in a box, red when selected, with " [+]" when closed with children */
	public void draw(Graphics g) {
		FontMetrics metrics = g.getFontMetrics();
		String s = name();
		// 5 pixels of padding on each side of the name
		wid = metrics.stringWidth(s) + 10;
		if (is_selected)
			g.setColor(Color.red);
		else
			g.setColor(Color.blue);
		g.drawString(s,x+5,y+hei-5);
		int w = wid;
		if (!is_open && !isLeaf()) {
			w += metrics.stringWidth(" [+]");
			g.drawString(" [+]",x+wid-5,y+hei-5);
		}
		g.drawRect(x,y,w,hei);
	}
}
