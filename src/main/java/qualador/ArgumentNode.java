/*
 * Keeps two growable lists of outgoing links for an argument node, RevLinks that point at tree
 * nodes and PositionLinks that point at PositionNodes, and paints the node as a boxed name. Child
 * counts and hasNoChild are read from the sizes of both lists. draw and reinitAlreadyVisited share
 * the visited flag inherited from ArgNode: draw paints only while the flag is clear and then sets
 * it, so the flag must be reset before the next repaint.
 */
package qualador;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import tree.ClassifTreeNode;

/** A Node that draws itself as an Argument Node, and holds RevLinks and PositionLinks */
public class ArgumentNode extends ArgNode{
   /**
    * getRevLinks and getPosLinks return these same Vector objects, so a caller that edits a
    * returned list edits this node's links directly.
    */
   private Vector revNodes;      // Vector of RevLink
   private Vector posNodes;      // Vector of Positionlink
   
   public ArgumentNode(String the_name){
      /** creates an ArgumentNode with the given name 'the_name' */
      setName(the_name);
      revNodes = new Vector(3);
      posNodes = new Vector(3);
   }
   
   public Vector getRevLinks(){
      return revNodes;
   }   
   
   public Vector getPosLinks(){
      return posNodes;
   }
   
   public void addRevLink(RevLink l) {
      revNodes.addElement(l);
   }
   
   /**
    * Scans in order for the first RevLink whose pointed node equals 'node' and removes only that
    * one; if none matches, a message is printed and the list is left unchanged.
    */
   public void removeRevLink(ClassifTreeNode node) {
      RevLink link=null;
      int sz = revNodes.size(), i=0;
      while (i < sz && !((RevLink)revNodes.elementAt(i)).getPointedNode().equals(node)){
         i++;
      };
      if (i == sz) {
         System.out.println("ArgumentNode::removeRevLink : The link you want to remove doesn't exist");
         return;
      };
      link = (RevLink)revNodes.elementAt(i);
      revNodes.removeElement(link);
   }
   
   public RevLink getRevLinkAt(int i) {
      return (RevLink)revNodes.elementAt(i);
   }
   
   public void addLink(PositionLink pl) {
      posNodes.addElement(pl);
   }
   
   /**
    * Same search as removeRevLink over the PositionLinks: the first link pointing at 'pn' is
    * removed, and a miss only prints a message.
    */
   public void removeLink(PositionNode pn) {
      int sz = posNodes.size(), i=0;
      while (i < sz && !((getPosLinkAt(i)).getPointedNode().equals(pn)) ) {
         i++;
      };
      if (i == sz) {
         System.out.println("ArgumentNode::removePosLink(PositionNode) : The Link you want to remove doesn't exist");
         return;
      };
      PositionLink link = (PositionLink)posNodes.elementAt(i);
      posNodes.removeElement(link);
   }
   
   public PositionLink getPosLinkAt(int i) {
      return (PositionLink)posNodes.elementAt(i);
   }   
       
   public void draw(Graphics g) {
      if (!alreadyVisited()) {
         FontMetrics metrics = g.getFontMetrics();
         // Text sizes are measured lazily on the first draw, since a FontMetrics is only available
         // from a Graphics; the box height is the font height plus 4.
         if (pluswid == 0) {
            pluswid = metrics.stringWidth(" [+]");
            height = metrics.getHeight() + 4;
         };  
         String s = name();
         // The box is the text width plus 5 pixels of margin on each side. For a name 40 pixels
         // wide, wid is 50 and the text starts at x+5.
         wid = metrics.stringWidth(s) + 10;
         if (is_selected) // This node is selected, so write its name in red
            g.setColor(Color.red);   
         else   
            g.setColor(Color.blue);         
         g.drawString(s,x+5,y+height-5);         
         int w = wid;
         // The " [+]" marker is shown only for a closed node that has children. With wid 50 and a
         // marker 20 wide, w becomes 70 and the marker starts at x+70-5-20 = x+45, right after the
         // name.
         if (!is_open && !hasNoChild()){
            w +=pluswid;         
            g.drawString(" [+]",x+w-5-pluswid,y+height-5);
         } 
         g.drawRect(x,y,w,height);
         setAlreadyVisited(true);
      }
   }
   
   public boolean hasNoChild() {
      /** Returns true if this node has no children */
      if (revNodes.isEmpty() && posNodes.isEmpty())
         return true;
      else 
         return false;
   }
   
   /**
    * Returning early on an unvisited node stops the reset from walking the same subgraph twice;
    * only PositionLink targets are reset, not RevLink targets.
    */
   public void reinitAlreadyVisited() {
      /** Clears the visited flag of this node and propagates the reset to Position children */
      if (!alreadyVisited()) return;
      setAlreadyVisited(false);
      for (Enumeration f = posNodes.elements();f.hasMoreElements(); ){
         PositionNode pn = ((PositionLink)f.nextElement()).getPointedNode();
         pn.reinitAlreadyVisited();
      }   
   }
   
   /**
    * Counts both kinds of links, so a node with 2 RevLinks and 1 PositionLink reports 3.
    */
   public int numberChildren() {
      return posNodes.size() + revNodes.size();
   }
   
   public int numberPosChildren() {
      return posNodes.size();
   }

   public int numberRevChildren() {
      return revNodes.size();
   }      
    
}
