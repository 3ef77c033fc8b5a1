/*
 * Applies each editing step to a QualaDor graph or to a node, then reports it to every registered
 * GraphToolObserver in registration order. Each operation has an overload per node kind so
 * observers receive the matching typed callback; overloads are chosen by the argument's declared
 * type, so a node held in a variable of a more general type reaches the general callback. Tree
 * edits go through the graph's RevTree, argument edits through the graph itself, and link edits
 * through the nodes or links. Lookups pass straight to the graph and notify nobody.
 */
package qualador;

import java.util.Enumeration;
import java.util.Vector;

import tree.ClassifTreeNode;

/** This class operates on an QualaDor and notifies the observers (see GraphToolObserver) of the results of these operations */
public class GraphTool {
   /**
    * The observer list accepts duplicates, so an observer added twice receives each notification
    * twice.
    */
   QualaDor graph;
   Vector observer;

   public GraphTool(QualaDor g) {
      /** Creates the Graph tool with the given graph 'g' */
      graph = g;
      observer = new Vector(3);
   }
   
   public void addObserver(GraphToolObserver gto) {
      /** Adds 'gto' as a new observer to this GraphTool */
      observer.addElement(gto);
   }
   
   /**
    * Removes only the first occurrence of 'gto'; an observer that was never added is ignored.
    */
   public void removeObserver(GraphToolObserver gto) {
      /** Removes 'gto' from the observers of this GraphTool */
      observer.removeElement(gto);
   }
   
   /**
    * Every operation below changes the node or graph first and then notifies observers in the
    * order they were added, so observers see the new state.
    */
   public void selectNode(ClassifTreeNode node) {
      node.select();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeSelected(node);
      }
   }
   
   /**
    * Same steps as the tree-node version, but observers get the ArgumentNode overload of
    * nodeSelected.
    */
   public void selectNode(ArgumentNode node) {
      node.select();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeSelected(node);
      }
   }
   
   public void selectNode(PositionNode node) {
      node.select();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeSelected(node);
      }
   }
   
   public void selectNode(IssueNode node) {
      node.select();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeSelected(node);
      }
   }
   
   public void unSelectNode(ClassifTreeNode node) {
      node.unSelect();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeUnSelected(node);
      }
   }
      
   public void unSelectNode(ArgumentNode node) {
      node.unSelect();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeUnSelected(node);
      }
   }
   
   public void unSelectNode(PositionNode node) {
      node.unSelect();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeUnSelected(node);
      }
   }
   
   public void unSelectNode(IssueNode node) {
      node.unSelect();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeUnSelected(node);
      }
   }
      
   /**
    * Opening or closing changes only the node's open state; the redraw and the " [+]" marker are
    * left to the observers and the node's draw method.
    */
   public void openNode(ClassifTreeNode node) {
      node.open();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeOpened(node);
      }
   }
   
   public void openNode(ArgumentNode node) {
      node.open();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeOpened(node);
      }
   }
   
   public void openNode(PositionNode node) {
      node.open();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeOpened(node);
      }
   }
   
   public void openNode(IssueNode node) {
      node.open();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeOpened(node);
      }
   }
   
   public void closeNode(ClassifTreeNode node) {
      node.close();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeClosed(node);
      }
   }
   
   public void closeNode(ArgumentNode node) {
      node.close();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeClosed(node);
      }
   }
   
   public void closeNode(PositionNode node) {
      node.close();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeClosed(node);
      }
   }
   
   public void closeNode(IssueNode node) {
      node.close();
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeClosed(node);
      }
   }
   
   /**
    * The child is placed in the graph's RevTree, not among the argument nodes, and observers
    * receive the parent and child pair.
    */
   public void addNode(ClassifTreeNode pere, ClassifTreeNode fils) {
      /** Adds the 'fils' node as the child of the 'pere' node */
      graph.getRevTree().addNode(pere,fils);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(pere,fils);
      }	
   }
   
   public void addLink(ArgumentNode source, RevLink dest) {
      /** Adds the 'dest' RevLink as a child of the 'source' ArgumentNode */
      graph.numberArgNodes();
      // The RevLink is appended, so it becomes the last index for getRevLinkAt on 'source'.
      source.addRevLink(dest);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).linkAdded(source,dest);
      }	
   }
   
   /**
    * Only changes the target of an existing RevLink; the link is not attached to any ArgumentNode
    * here, so addLink handles that separately.
    */
   public void addNode(RevLink dest, ClassifTreeNode fils) {
      /** Makes the 'dest' RevLink point to the 'fils' node */
      dest.setPointedNode(fils);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(dest,fils);
      }	
   }
   
   /**
    * Observers receive the graph itself as the first argument, marking a node added at top level
    * rather than under a parent.
    */
   public void addNode(ArgumentNode an) {
      /** Adds this new ArgumentNode an to this graph */
      graph.addNode(an);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(graph,an);
      }	
   }
   
   /**
    * The link name is passed to the graph and to the observers unchanged.
    */
   public void addNode(ArgumentNode an, String link_name, PositionNode dest_node) {
      graph.addNode(an,link_name,dest_node);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(an,link_name,dest_node);
      }
   }
   
   public void addNode(PositionNode pn, String link_name, IssueNode dest) {
      /** Creates a new link */
      graph.addNode(pn,link_name,dest);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(pn,link_name,dest);
      }
   }
   
   public void addNode(IssueNode in, String link_name, ArgumentNode dest) {
      /** Creates a new link */
      graph.addNode(in,link_name,dest);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(in,link_name,dest);
      }
   }
   
   public void addNode(IssueNode in, String link_name, PositionNode dest) {
      graph.addNode(in,link_name,dest);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(in,link_name,dest);
      }
   }
   
   public void addNode(IssueNode in, String link_name, IssueNode dest) {
      /** Creates a new link */
      graph.addNode(in,link_name,dest);
      for (Enumeration e = observer.elements();e.hasMoreElements();) {
         ((GraphToolObserver)e.nextElement()).nodeAdded(in,link_name,dest);
      }
   }
       
   /**
    * Only notifies; it changes nothing in the graph, so callers must remove the node first for
    * observers to see the node already gone.
    */
   public void notifyRemove(ClassifTreeNode node) {
      for (Enumeration e = observer.elements(); e.hasMoreElements(); ) {
         ((GraphToolObserver)e.nextElement()).nodeRemoved(node);
      };
   }      

   /**
    * Removal from the RevTree comes before the notification for the same reason as every other
    * operation here.
    */
   public void removeNode(ClassifTreeNode node) {
      graph.getRevTree().removeNode(node);
      notifyRemove(node);
   }

   /**
    * Unlike removeNode, this method notifies nobody itself; it hands the tool to the graph's
    * removeNode.
    */
   public void removeNodeAndNotify(ClassifTreeNode node) {
      /* Implemented in the QualaDor class */
      graph.removeNode(node, this);
   }

   /**
    * Pure lookup with no notification; the result is whatever the graph's search returns for 's'.
    */
   public ClassifTreeNode findNode(String s) {
      /** Finds the node with the name 's' in the whole graph */
      return graph.findNode(s);
   }
   
   public ArgumentNode findArgNode(String s) {
      return graph.findArgNode(s);
   }
   
}
