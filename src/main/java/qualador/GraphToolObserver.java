/*
 * Lists the callbacks a GraphTool sends after each change, grouped by the kind of node or link
 * concerned: tree, Argument, Position and Issue nodes, then RevLinks and the three named link
 * kinds. An implementer must provide every method, even those that GraphTool in this package never
 * calls, such as the link selection and typed removal callbacks.
 */
package qualador;

import tree.ClassifTreeNode;

/** Observes the possible changes to the QualaDor */
public interface GraphToolObserver {
   public void nodeSelected(ClassifTreeNode node);
   public void nodeUnSelected(ClassifTreeNode node);
   public void nodeOpened(ClassifTreeNode node);
   public void nodeClosed(ClassifTreeNode node);
   /**
    * Fired after 'fils' has already been placed under 'pere' in the RevTree.
    */
   public void nodeAdded(ClassifTreeNode pere, ClassifTreeNode fils);
   /**
    * GraphTool sends removals only through this general overload, after the node has left the
    * RevTree.
    */
   public void nodeRemoved(ClassifTreeNode n);
   
   public void nodeSelected(ArgumentNode node);
   public void nodeUnSelected(ArgumentNode node);
   public void nodeOpened(ArgumentNode node);
   public void nodeClosed(ArgumentNode node);
   /**
    * The graph itself stands in the parent slot for an ArgumentNode added at top level.
    */
   public void nodeAdded(QualaDor argg, ArgumentNode an);
   public void nodeAdded(ArgumentNode an, String link_name, PositionNode dest_node);
   public void nodeRemoved(ArgumentNode n);
   
   public void nodeSelected(PositionNode node);
   public void nodeUnSelected(PositionNode node);
   public void nodeOpened(PositionNode node);
   public void nodeClosed(PositionNode node);
   public void nodeAdded(PositionNode pn,String link_name, IssueNode dest);
   public void nodeRemoved(PositionNode n);
   
   public void nodeSelected(IssueNode node);
   public void nodeUnSelected(IssueNode node);
   public void nodeOpened(IssueNode node);
   public void nodeClosed(IssueNode node);
   public void nodeAdded(IssueNode in, String link_name, ArgumentNode dest);
   public void nodeAdded(IssueNode in, String link_name, PositionNode dest);
   public void nodeAdded(IssueNode in, String link_name, IssueNode dest);
   public void nodeRemoved(IssueNode n);
   
   public void linkSelected(RevLink rvl);
   public void linkUnSelected(RevLink rvl);
   /**
    * Fired after 'dest' has been appended to the RevLinks of 'source'.
    */
   public void linkAdded(ArgumentNode source, RevLink dest);
   /**
    * Signals that an existing RevLink now points at 'dest', not that a new link was created.
    */
   public void nodeAdded(RevLink rvl, ClassifTreeNode dest);
   /**
    * Accepts any Link, so it takes link removals that have no typed overload of their own.
    */
   public void linkRemoved(Link a);
   
   public void linkSelected(ArgumentLink al);
   public void linkUnSelected(ArgumentLink al);
   public void linkAdded(ArgumentNode source, String link_name, PositionNode dest);
   public void linkRemoved(ArgumentLink al);
   
   public void linkSelected(PositionLink pl);
   public void linkUnSelected(PositionLink pl);
   public void linkAdded(PositionNode source, String link_name, IssueNode dest);
   public void linkRemoved(PositionLink pl);
   
   public void linkSelected(IssueLink il);
   public void linkUnSelected(IssueLink il);
   public void linkAdded(IssueNode source, String link_name, ArgumentNode dest);
   public void linkAdded(IssueNode source, String link_name, PositionNode dest);
   public void linkAdded(IssueNode source, String link_name, IssueNode dest);
   public void linkRemoved(IssueLink il);
}
