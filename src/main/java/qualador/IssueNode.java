/*
 * Holds an issue node's outgoing links in three separate lists by target kind: issue, position and
 * argument. Links are added to the matching list and removed by the node they point at. draw uses
 * the alreadyVisited mark to render the node at most once per pass, and reinitAlreadyVisited
 * clears that mark across everything reachable through the links. The sizes of all three lists
 * together decide child counts and the closed-node marker.
 */
package qualador;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

public class IssueNode extends ArgNode
{
    private Vector issueNodes;
    private Vector posNodes;
    private Vector argNodes;

    public IssueNode(String n)
    {
        setName(n);
        issueNodes = new Vector(3);
        posNodes = new Vector(3);
        argNodes = new Vector(3);
    }

    /** IssueNode part */

    public Vector getIssueLinks()
    {
        // Returns the node's own Vector, so changes made by the caller change this node's links.
        return issueNodes;
    }

    public IssueLink getIssueLinkAt(int index)
    {
        return (IssueLink) issueNodes.elementAt(index);
    }

    /** PositionNode part */

    public Vector getPosLinks()
    {
        return posNodes;
    }

    public PositionLink getPosLinkAt(int index)
    {
        return (PositionLink) posNodes.elementAt(index);
    }

    /** ArgumentNode part */

    public Vector getArgLinks()
    {
        return argNodes;
    }

    public ArgumentLink getArgLinkAt(int index)
    {
        return (ArgumentLink) argNodes.elementAt(index);
    }

    /** add a link to the vector */

    public void addLink(IssueLink link)
    {
        issueNodes.addElement(link);
    }

    /** delete the link which is pointing the node n */

    public void removeLink(IssueNode n)
    {
        // Finds the first link whose target equals n, comparing with the target's equals; if none
        // matches it prints a message and leaves the list as it was.
        int size = issueNodes.size();
        int i = 0;
        for(; (i < size) && !(getIssueLinkAt(i).getPointedNode().equals(n)); i ++)
        {
        }
        if(i == size)
        {
            System.out.println("IssueNode::removeLink : The Link you want to remove doesn't exist");
            return;
        }
        IssueLink link = (IssueLink) issueNodes.elementAt(i);
        // Removes only the one link found, so other links to the same node remain.
        issueNodes.removeElement(link);
    }

    /** idem */

    public void addLink(ArgumentLink link)
    {
        argNodes.addElement(link);
    }

    /** delete the link which is pointing the node n */

    public void removeLink(ArgumentNode n)
    {
        int size = argNodes.size();
        int i = 0;
        for(; (i < size) && !(getArgLinkAt(i).getPointedNode().equals(n)); i ++)
        {
        }
        if(i == size)
        {
            System.out.println("IssueNode::removeLink : The Link you want to remove doesn't exist");
            return;
        }
        ArgumentLink link = (ArgumentLink) argNodes.elementAt(i);
        argNodes.removeElement(link);
    }

    /** idem */

    public void addLink(PositionLink link)
    {
        posNodes.addElement(link);
    }

    /** delete the link which is pointing the node n */

    public void removeLink(PositionNode n)
    {
        int size = posNodes.size();
        int i = 0;
        for(; (i < size) && !(getPosLinkAt(i).getPointedNode().equals(n)); i ++)
        {
        }
        if(i == size)
        {
            System.out.println("IssueNode::removePosLink(PositionNode) : The Link you want to remove doesn't exist");
            return;
        }
        PositionLink link = (PositionLink) posNodes.elementAt(i);
        posNodes.removeElement(link);
    }

    /**
     * Draws the name in a box at (x, y), red when selected and blue otherwise; once the node is
     * marked visited, further calls draw nothing until the mark is cleared.
     */
    public void draw(Graphics g)
    {
        if(!(alreadyVisited()))
        {
            FontMetrics metrics = g.getFontMetrics();

            // A pluswid of 0 marks the first draw; the marker width and box height are measured
            // from the font once and kept for later draws.
            if(pluswid == 0)
            {
                pluswid = metrics.stringWidth(" [+]");
                height = metrics.getHeight() + 4;
            }

            String name = name();

            // The width is measured again on every draw from the current name, with 5 pixels of
            // padding on each side.
            wid = metrics.stringWidth(name) + 10;

            if(is_selected == true)
                g.setColor(Color.red);
            else
                g.setColor(Color.blue);

            g.drawString(name, x + 5,y + height - 5);

            // largeur du rectangle
            int w = wid;

            // A closed node with at least one link gets extra room for " [+]": with wid 50 and
            // pluswid 20 the box is 70 wide and the marker starts at x+45.
            if((is_open == false) && !(hasNoChild()))
            {
                // on garde la place pour le " [+]"
                w += pluswid;

                g.drawString(" [+]",
                             x + w - 5 - pluswid, y + height - 5);
            }

            g.drawRect(x, y, w, height);
            setAlreadyVisited(true);
        }
    }

    public boolean hasNoChild()
    {
        // True only when all three link lists are empty.
        if((issueNodes.isEmpty()) && (posNodes.isEmpty()) && (argNodes.isEmpty()))
            return true;
        else
            return false;
    }

    public void reinitAlreadyVisited()
    {
        // Descends only from a marked node and clears the mark before following links, so a node
        // reached by several paths, or through a cycle, is handled once.
        if(alreadyVisited())
        {
            setAlreadyVisited(false);

            Enumeration e_issue = issueNodes.elements();
            while(e_issue.hasMoreElements())
            {
                IssueNode n = ((IssueLink) e_issue.nextElement()).getPointedNode();
                n.reinitAlreadyVisited();
            }

            Enumeration e_pos = posNodes.elements();
            while(e_pos.hasMoreElements())
            {
                PositionNode n = ((PositionLink) e_pos.nextElement()).getPointedNode();
                n.reinitAlreadyVisited();
            }

            Enumeration e_arg = argNodes.elements();
            while(e_arg.hasMoreElements())
            {
                ArgumentNode n = ((ArgumentLink) e_arg.nextElement()).getPointedNode();
                n.reinitAlreadyVisited();
            }
        }

    }

    /**
     * Counts links of all three kinds together.
     */
    public int numberChildren()
    {
        return issueNodes.size() + posNodes.size() + argNodes.size();
    }

    public int numberIssueChildren()
    {
        return issueNodes.size();
    }

    public int numberPosChildren()
    {
        return posNodes.size();
    }

    public int numberArgChildren()
    {
        return argNodes.size();
    }
}
