/*
 * Keeps a revision tree of ClassifTreeNode objects and a list of root ArgumentNodes, each the
 * entry to an argumentation graph. In that graph, argument nodes lead through position links to
 * position nodes, position nodes lead through issue links to issue nodes, and issue nodes lead
 * onward through issue, position and argument links. The overloaded findArgNode, findNode and
 * findParent methods walk the graph depth first, and the declared type of each link's target
 * chooses the overload that recurses. The addNode overloads first search the roots for the source
 * node and then attach a typed link to the node found; when the link type or source is rejected
 * they print a message and change nothing. Removing a classification node updates the tree,
 * reports each removed node to a GraphTool and renumbers the siblings that remain.
 */
package qualador;

import java.util.Vector;

import tree.ClassifTreeNode;
import tree.Tree;
import tree.TreeNode;

public class QualaDor {
	private Tree revTree;  // arborescence de revision (sans les Noeuds d'Argumentation)
	/**
	 * Searches and addNode scan these roots in insertion order and stop at the first root that
	 * yields a match.
	 */
	private Vector argNodes; // Vector of ArgumentNode

	// constructor
	public QualaDor(Tree revTree_) {
		revTree = revTree_;
		// Starts with room for three roots; the Vector grows as more are added.
		argNodes = new Vector(3);
	}

	// getters
	public Tree getRevTree() { return revTree;}
	public Vector getArgNodes() {return argNodes;}
	/**
	 * Casts the stored element, so i must be in 0..numberArgNodes()-1 and the element must be an
	 * ArgumentNode.
	 */
	public ArgumentNode getArgNodeAt(int i) { return (ArgumentNode) argNodes.elementAt(i);}

	// others
	public int numberArgNodes() {	return argNodes.size(); }
	/**
	 * Searches from the tree's root through Tree.findNode; the cast expects the result to be a
	 * ClassifTreeNode or null.
	 */
	public ClassifTreeNode findNode(String q) { //renvoie le Noeud Classification de nom q
		ClassifTreeNode root = (ClassifTreeNode) getRevTree().getRoot();
		return (ClassifTreeNode) revTree.findNode(root,q);
	}

	/**
	 * Tries the roots in order and returns the first hit, so when two graphs hold a node of the
	 * same name the one under the earlier root wins; with no roots it returns null.
	 */
	public ArgumentNode findArgNode(String q) { //renvoie le le Noeud d'Argument de nom q dans l'un des ArgNodes
		ArgumentNode a_n = null;
		int v_size= numberArgNodes();
		// The null test in the condition stops the scan as soon as one root yields a match.
		for( int i = 0; a_n == null && i < v_size; i++)
			a_n = findArgNode(q, getArgNodeAt(i));
		return a_n;
	}

	/**
	 * A match below a_n is reached through a PositionNode, then an IssueNode, then this overload
	 * again, since argument nodes are only descended through their position links.
	 */
	public ArgumentNode findArgNode(String q, ArgumentNode a_n) {
		ArgumentNode target = null;
		// Compares q with String.equals, so matching is exact and case-sensitive.
		if (a_n.name().equals(q)) return a_n;
		else {
			int v_size = a_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findArgNode(q, a_n.getPosLinkAt(i).getPointedNode());
			return target;
		}
	}

	/**
	 * A position node is never itself a match here; only the arguments reachable through its issue
	 * links are searched.
	 */
	public ArgumentNode findArgNode(String q, PositionNode p_n) {
		ArgumentNode target = null;
		int v_size = p_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findArgNode(q, p_n.getIssueLinkAt(i).getPointedNode());
		return target;
	}

	/**
	 * Child groups are searched in the order argument links, issue links, position links, so an
	 * argument directly under i_n is found before a same-named one deeper under an issue.
	 */
	public ArgumentNode findArgNode(String q, IssueNode i_n) {
		ArgumentNode target = null;

		int v_size = i_n.numberArgChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findArgNode(q, i_n.getArgLinkAt(i).getPointedNode());

		// Issue and position links are tried only when no argument link led to a match.
		if(target == null)  {
			v_size = i_n.numberIssueChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findArgNode(q, i_n.getIssueLinkAt(i).getPointedNode());

			if(target == null)  {
				v_size = i_n.numberPosChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findArgNode(q, i_n.getPosLinkAt(i).getPointedNode());
			}

		}

		return target;
	}

	/**
	 * Delegates to the revision tree; the cast expects a ClassifTreeNode or null.
	 */
	public ClassifTreeNode findNode(ClassifTreeNode start_n,ClassifTreeNode p_n) {
		return (ClassifTreeNode) revTree.findNode(start_n,p_n);
	}

	/**
	 * Unlike findArgNode, matching here uses equals on the nodes rather than comparing names
	 * directly.
	 */
	public ArgumentNode findNode(ArgumentNode start_n,ArgumentNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		// This test comes after the equality test, so a childless start can still be returned as
		// the match.
		if(start_n.hasNoChild())
			return null;
		ArgumentNode target = null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * The position node itself is never compared with p_n, because the types differ; every issue
	 * link is searched in turn.
	 */
	public ArgumentNode findNode(PositionNode start_n,ArgumentNode p_n) {
		ArgumentNode target = null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Searches issue links, then position links, then argument links, which differs from the order
	 * used by findArgNode(String, IssueNode).
	 */
	public ArgumentNode findNode(IssueNode start_n,ArgumentNode p_n) {
		ArgumentNode target = null;
		if(start_n.hasNoChild())
			return null;

		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null)  {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null)  {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findNode(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
			return target;
		}
	return target;
	}

	/**
	 * An argument node is never the target here; the search passes through its position links to
	 * reach position nodes.
	 */
	public PositionNode findNode(ArgumentNode start_n,PositionNode p_n) {
		PositionNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Returns start_n itself on a match; otherwise it follows only issue links.
	 */
	public PositionNode findNode(PositionNode start_n,PositionNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		if(start_n.hasNoChild())
			return null;
		PositionNode target = null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Uses the same issue, position, argument order as the other IssueNode overloads and stops at
	 * the first non-null result.
	 */
	public PositionNode findNode(IssueNode start_n,PositionNode p_n) {
		PositionNode target = null;
		if(start_n.hasNoChild())
			return null;

		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null)  {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null)  {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findNode(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
		}
	return target;
	}

	/**
	 * Reaches issue nodes below an argument node only through its position links.
	 */
	public IssueNode findNode(ArgumentNode start_n,IssueNode p_n) {
		IssueNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * The issue links of the position node are the only way down; a childless start returns null.
	 */
	public IssueNode findNode(PositionNode start_n,IssueNode p_n) {
		IssueNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * The only overload in this group that can match at the start node itself; otherwise it tries
	 * issue, position and argument links in that order.
	 */
	public IssueNode findNode(IssueNode start_n, IssueNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		if(start_n.hasNoChild())
			return null;
		IssueNode target = null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findNode(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null)  {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findNode(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null)  {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findNode(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
		}
	return target;
	}

	/**
	 * Delegates to Tree.findParent; the cast expects a ClassifTreeNode or null.
	 */
	public ClassifTreeNode findParent(ClassifTreeNode start_n,ClassifTreeNode p_n) {
		return (ClassifTreeNode) revTree.findParent(start_n,p_n);
	}

	/**
	 * Follows the same paths as findNode(ArgumentNode, ArgumentNode) and likewise returns start_n
	 * when it equals p_n.
	 */
	public ArgumentNode findParent(ArgumentNode start_n,ArgumentNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		if(start_n.hasNoChild())
			return null;
		ArgumentNode target = null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * A childless position node returns null at once; otherwise each issue link is searched in
	 * turn.
	 */
	public ArgumentNode findParent(PositionNode start_n,ArgumentNode p_n) {
		ArgumentNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Tries issue links, then position links, then argument links, and stops at the first non-null
	 * result.
	 */
	public ArgumentNode findParent(IssueNode start_n, ArgumentNode p_n) {
		ArgumentNode target = null;
		if(start_n.hasNoChild())
			return null;

		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null)  {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null)  {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findParent(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
		}
	return target;
	}

	/**
	 * Passes through the position links of the argument node; start_n itself is never returned.
	 */
	public PositionNode findParent(ArgumentNode start_n,PositionNode p_n) {
		PositionNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Returns start_n when it equals p_n; otherwise only issue links are followed.
	 */
	public PositionNode findParent(PositionNode start_n,PositionNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		if(start_n.hasNoChild())
			return null;
		PositionNode target = null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Uses the same issue, position, argument order as the other IssueNode searches.
	 */
	public PositionNode findParent(IssueNode start_n,PositionNode p_n) {
		PositionNode target = null;
		if (start_n.hasNoChild()) return null;

		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null) {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null) {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findParent(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
		}
	return target;
	}

	public IssueNode findParent(ArgumentNode start_n,IssueNode p_n) {
		IssueNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberPosChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	public IssueNode findParent(PositionNode start_n,IssueNode p_n) {
		IssueNode target = null;
		if(start_n.hasNoChild())
			return null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);
		return target;
	}

	/**
	 * Returns start_n when it equals p_n; otherwise it searches the three link groups in issue,
	 * position, argument order.
	 */
	public IssueNode findParent(IssueNode start_n, IssueNode p_n) {
		if(start_n.equals(p_n))
			return start_n;
		if(start_n.hasNoChild())
			return null;
		IssueNode target = null;
		int v_size = start_n.numberIssueChildren();
		for( int i = 0; target == null && i < v_size; i++)
			target = findParent(start_n.getIssueLinkAt(i).getPointedNode(),p_n);

		if(target == null)  {
			v_size = start_n.numberPosChildren();
			for( int i = 0; target == null && i < v_size; i++)
				target = findParent(start_n.getPosLinkAt(i).getPointedNode(),p_n);

			if(target == null)  {
				v_size = start_n.numberArgChildren();
				for( int i = 0; target == null && i < v_size; i++)
					target = findParent(start_n.getArgLinkAt(i).getPointedNode(),p_n);
			}
		}
	return target;
	}

	/**
	 * Classification nodes go straight into the revision tree; no argument root is touched.
	 */
	public void addNode(ClassifTreeNode c_n, ClassifTreeNode n) {
		revTree.addNode(c_n,n);
	}

	/**
	 * Appends a new root without checking for duplicates.
	 */
	public void  addNode(ArgumentNode n) {
		argNodes.addElement(n);
	}

	/**
	 * Accepts only QUESTIONS and IS-SUGGESTED-BY; for example, t_ = "SUPPORTS" prints an error and
	 * adds nothing. a_n is reached only through the new link and is not added to the root list.
	 */
	public void addNode(IssueNode i_n,String t_,ArgumentNode a_n) {
		if (!t_.equals("QUESTIONS")&&!t_.equals("IS-SUGGESTED-BY")){
			System.out.println("QualaDor::addNode() : Error - The specified link is not acceptable");
			return;
		}
		int v_size = argNodes.size();
		IssueNode el = null;
		// Searches each root until one holds a node equal to i_n; the link goes on the node found,
		// which need not be the same object as i_n.
		for( int i = 0; el == null && i < v_size; i++)
			el = findNode(getArgNodeAt(i),i_n);
		// The link type was checked above, so the ArgumentLink constructor accepts it and sets it.
		if(el!= null)
			el.addLink(new ArgumentLink(t_,a_n));
		else {
			System.out.println("QualaDor::addNode() : Error - No ArgNode where to add the new Argument Node");
			return;
		}
	}

	/**
	 * Accepts the same two link types as the argument case and attaches a PositionLink to the
	 * first matching issue node found under the roots.
	 */
	public void addNode(IssueNode i_n,String t_,PositionNode p_n) {
		if ("QUESTIONS".equals(t_) || "IS-SUGGESTED-BY".equals(t_)) {
			int v_size = argNodes.size();
			IssueNode el=null;
			for( int i = 0; el == null && i < v_size; i++)
				el = findNode(getArgNodeAt(i),i_n);
			if(el!= null)
				el.addLink(new PositionLink (t_,p_n));
			else {
				System.out.println("QualaDor::addNode() : Error - No ArgNode where to add the new Position Node");
				return;
			}
		} else {
			System.out.println("QualaDor::addNode() : Error - The specified link is not acceptable");
			return;
		}
	}

	/**
	 * An issue node may take GENERALIZES, SPECIALIZES, REPLACES, QUESTIONS or IS-SUGGESTED-BY
	 * toward another issue; i_n_ is the node searched for and i_n is the new target.
	 */
	public void addNode(IssueNode i_n_,String t_,IssueNode i_n) {
		if ("GENERALIZES".equals(t_) || "SPECIALIZES".equals(t_) || "REPLACES".equals(t_) || "QUESTIONS".equals(t_) || "IS-SUGGESTED-BY".equals(t_)) {
			int v_size = argNodes.size();
			IssueNode el=null;
			for( int i = 0; el == null && i < v_size; i++)
				el = findNode(getArgNodeAt(i),i_n_);
			if(el!= null)
				el.addLink(new IssueLink (t_,i_n));
			else {
				System.out.println("QualaDor::addNode() : Error - No ArgNode where to add the new Issue Node");
				return;
			}
		} else {
			System.out.println("QualaDor::addNode() : Error - The specified link is not acceptable");
			return;
		}
	}

	/**
	 * Only RESPONDS-TO joins a position node to an issue node; the position is located with
	 * findNode(ArgumentNode, PositionNode) under each root.
	 */
	public void addNode(PositionNode p_n,String t_,IssueNode i_n) {
		if ("RESPONDS-TO".equals(t_)) {
			int v_size = argNodes.size();
			PositionNode el = null;
			for( int i = 0; el == null && i < v_size; i++)
				el = findNode(getArgNodeAt(i),p_n);
			if(el!= null)
				el.addLink(new IssueLink(t_,i_n));
			else {
				System.out.println("QualaDor::addNode() : Error - No ArgNode where to add the new Argument Node");
				return;
			}
		} else {
			System.out.println("QualaDor::addNode() : Error - The specified link is not acceptable");
			return;
		}
	}

	/**
	 * SUPPORTS or OBJECTS-TO joins an argument node to a position. The argument node must be a
	 * root or lie under one, and findNode(ArgumentNode, ArgumentNode) can match at the root
	 * itself.
	 */
	public void addNode(ArgumentNode a_n_,String t_,PositionNode p_n) {
		if ("SUPPORTS".equals(t_) || "OBJECTS-TO".equals(t_)) {
			int v_size = argNodes.size();
			ArgumentNode el=null;
			for( int i = 0; el == null && i < v_size; i++)
				el = findNode(getArgNodeAt(i),a_n_);
			if(el!= null)
				el.addLink(new PositionLink(t_,p_n));
			else {
				System.out.println("QualaDor::addNode() : Error - No ArgNode where to add the new Position Node");
				return;
			}
		} else {
			System.out.println("QualaDor::addNode() : Error - The specified link is not acceptable");
			return;
		}
	}



	/**
	 * Calls TreeNode's own removeChild, so unlike the GraphTool overload no removal is reported
	 * and this method does no renumbering itself.
	 */
	public void removeNode(ClassifTreeNode c_n) {
		TreeNode father_node = findParent( (ClassifTreeNode) revTree.getRoot(),c_n);
		if (father_node != null)
			father_node.removeChild(c_n);
		else  System.out.println("QualaDor::removeNode : Error - Parent Node not found");
	}

	/**
	 * Looks up the parent from the tree root and hands removal, notification and renumbering to
	 * removeChild; a missing parent only prints a message.
	 */
	public void removeNode(ClassifTreeNode c_n,GraphTool tool){
		ClassifTreeNode father_node=findParent( (ClassifTreeNode) revTree.getRoot(),c_n);
		if (father_node!=null) removeChild(father_node,c_n,tool);
		else  System.out.println("QualaDor::removeNode : Error - parent node not found");
	}

	/**
	 * Returns false with nothing changed when removed_node is not among the children of
	 * father_node; otherwise it empties the subtree, drops the node, notifies tool and renumbers
	 * the later siblings.
	 */
	public boolean removeChild(ClassifTreeNode father_node, ClassifTreeNode removed_node, GraphTool tool) {
		ClassifTreeNode node=null;
		// indexOf compares with equals, so the first equal child is the one removed.
		int index=father_node.getChildren().indexOf(removed_node);
		if (index<0) {
			System.out.println("QualaDor::removeChild() Error - not a child");
			return false;
		}
		// The subtree is cleared before the node is dropped, so tool hears about the descendants
		// before the node itself.
		removeSubtree(removed_node, tool);
		father_node.getChildren().removeElementAt(index);
		tool.notifyRemove(removed_node);
		// Requests garbage collection once the nodes are detached; it does not affect the result.
		System.gc();

		// The length of the parent's info string is passed to each renumbered child as depth.
		int depth=father_node.getInfo().length();

		// renumber the siblings that followed the removed child
		for(int i=index;i<father_node.numberChilds();i++) {
			// Example: removing index 1 of four children leaves three, and the loop runs for i = 1
			// and 2, so the former third and fourth children get positions 1 and 2 through
			// changeInfo(depth, i).
			node=(ClassifTreeNode) father_node.getChild(i);
			node.changeInfo(depth,i);
		}
		return true;
	}

	/**
	 * Removes every descendant of father_node but leaves father_node itself in place, reporting
	 * each removed child to tool.
	 */
	public void removeSubtree(ClassifTreeNode father_node, GraphTool tool) {
		ClassifTreeNode current_node=null;
		// Non-leaf children are emptied first, so deeper nodes are removed and reported before
		// their parents.
		for(int k=0;k<father_node.numberChilds();k++){
			current_node=(ClassifTreeNode)father_node.getChild(k);
			if (!current_node.isLeaf())
				removeSubtree(current_node,tool);
		}
		do {
			try {
				// lastElement throws on an empty Vector, and the catch turns that into null, which
				// ends the loop.
				current_node=(ClassifTreeNode)father_node.getChildren().lastElement();
			}
			catch(Exception e) {
				current_node=null;
			}
			if(current_node!=null) {
				// Each pass takes the last child, so children are removed and reported from the
				// highest index down.
				father_node.getChildren().removeElement(current_node);
				tool.notifyRemove(current_node);
			}
		}
		while(current_node!=null);
	}

	/**
	 * Resets visit flags by calling reinitAlreadyVisited on every root in list order.
	 */
	public void reinitAlreadyVisited() {
		int v_size= numberArgNodes();
		for( int i = 0; i < v_size; i++)
			getArgNodeAt(i).reinitAlreadyVisited();
	}


}
