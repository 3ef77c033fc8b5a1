/*
 * Represents a position as a labelled node that keeps an ordered list of IssueLink objects to its
 * children and draws itself as a text box. addLink and removeLink edit that list, and its size
 * decides whether the node has children, so whether a collapsed node shows the " [+]" marker. draw
 * and reinitAlreadyVisited share the visited flag inherited from ArgNode: draw paints once and
 * then sets the flag, so reinitAlreadyVisited must clear it, recursively through the linked nodes,
 * before the next painting pass.
 */
package qualador;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

//=======================================================================================
// PositionNode
//=======================================================================================
public class PositionNode
    extends ArgNode
{

    /**
     * Child links in insertion order; only IssueLink objects are added, and each read casts them
     * back.
     */
    private Vector issueNodes;

//==============================================================================================================
// Constructeur : PositionNode
//==============================================================================================================
    public PositionNode( String label )
    {
        super();
        this.setName( label );
        // Starts with room for three links; the Vector grows as more are added.
        issueNodes = new Vector( 3 );
    }

//==============================================================================================================
// Méthode addLink()
//==============================================================================================================
    public void addLink( IssueLink lk )
    {
        issueNodes.addElement( lk );
    }

//==============================================================================================================
// Méthode removeLink()
//==============================================================================================================
    public void removeLink( IssueNode in )
    {
        int i = 0;
        int sz = issueNodes.size();

        // Scans in insertion order: i stops at the first link pointing at a node equal to 'in', or
        // reaches sz when none does.
        while( i < sz && !( this.getIssueLinkAt( i ).getPointedNode().equals( in ) ) )
        {
            i++;
        }
        // With no match the list is left unchanged and only a message is printed.
        if( i == sz )
        {
            System.out.println( "PositionNode::removeIssueLink(IssueNode) : The Link you want to remove doesn't exist" );
            return;
        }

        else
        {
            IssueLink il = ( IssueLink )issueNodes.elementAt( i );
            // Only the first such link is removed; a link added twice keeps its other copy.
            issueNodes.removeElement( il );
        }
    }

//==============================================================================================================
// Méthode getIssueLinkAt()
//==============================================================================================================
    public IssueLink getIssueLinkAt( int i )
    {
        // Throws ArrayIndexOutOfBoundsException when i is outside 0 to size-1.
        return ( IssueLink )issueNodes.elementAt( i );
    }

//==============================================================================================================
// Méthode draw()
//==============================================================================================================
    public void draw( Graphics g )
    {
        if( alreadyVisited() )
            return;

        else
        {
            FontMetrics fm = g.getFontMetrics();

            // The marker width and box height are measured on the first draw only and reused
            // afterwards, even if the font changes.
            if( pluswid == 0 )
            {
                pluswid = fm.stringWidth( " [+]" );
                height = fm.getHeight() + 4;
            }

            String lbl = this.name();

            // The box is 10 pixels wider than the label, leaving 5 pixels each side; the label
            // baseline sits 5 pixels above the box bottom.
            wid = fm.stringWidth( lbl ) + 10;

            if( is_selected )
                g.setColor( Color.red );
            else
                g.setColor( Color.blue );

            g.drawString( lbl, x + 5, y + height - 5 );

            int sz = wid;

            // A collapsed node with links widens the box by the marker width. Example: label width
            // 40 and pluswid 20 give wid 50 and sz 70, so the marker starts at x+45, just where
            // the label text ends.
            if( !is_open && !hasNoChild() )
            {
                sz += pluswid;
                g.drawString( " [+]", x + sz - 5 - pluswid, y + height - 5 );
            }

            g.drawRect( x, y, sz, height );

            // Once flagged, a node reached again through another link in the same pass is skipped.
            this.setAlreadyVisited( true );

            return;
        }
    }

//==============================================================================================================
// Méthode hasNoChild()
//==============================================================================================================
    public boolean hasNoChild()
    {
        return issueNodes.isEmpty();
    }

//==============================================================================================================
// Méthode reinitAlreadyVisited()
//==============================================================================================================
    public void reinitAlreadyVisited()
    {
        // Clearing the flag before recursing stops cycles: a link back to this node finds it
        // unvisited and returns at once, and nodes never drawn are not descended into.
        if( this.alreadyVisited() )
        {
            this.setAlreadyVisited( false );
            for( Enumeration e = issueNodes.elements(); e.hasMoreElements(); )
            {
                ( ( IssueLink )e.nextElement() ).getPointedNode().reinitAlreadyVisited();
            }
        }
        return;

    }


//==============================================================================================================

    public int numberChidren()
    {
        // Same value as numberIssueChildren, since every child link is an IssueLink.
        return issueNodes.size();
    }

    public int numberIssueChildren()
    {
        return issueNodes.size();
    }

}//fin class PositionNode
