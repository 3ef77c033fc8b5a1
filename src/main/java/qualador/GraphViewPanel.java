/*
 * Lays out and draws a tree of classification nodes with a row of argument nodes to its right, and
 * keeps both in step with a GraphTool by observing it. Each structural callback runs fullUpdate:
 * recomputeGraph places the tree nodes and stores the total size in tsize, then repaint reaches
 * update and paint. paint redraws into an offscreen image, fits the scrollbars to tsize and calls
 * drawGraph, which places the argument nodes from the measured tree width before drawing them and
 * their links. Layout and drawing mark nodes with alreadyVisited so a shared node is handled once,
 * then clear the marks. mouseDown turns clicks into select or open requests on the tool.
 */
package qualador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

import tree.ClassifTreeNode;
import tree.TreeNode;

public class GraphViewPanel extends Panel implements GraphToolObserver
{
    /**
     * Supplies the graph (tool.graph) and receives the select, unselect and open requests made by
     * mouseDown; this panel registers on it as an observer.
     */
    private GraphTool tool;
    /**
     * Null when built with the first constructor; paint then draws without translation and
     * mouseDown uses click coordinates unchanged.
     */
    GraphScrollerInterface scroller;

    /**
     * Last selections reported by the tool's callbacks; mouseDown compares a hit against them to
     * tell a second click (open) from a first one (select).
     */
    ClassifTreeNode rev_selected;
    ArgumentNode arg_selected;
    /**
     * psize is only returned by preferredSize; tsize is the laid-out graph extent plus margins,
     * set by recomputeGraph and used as the scrollbar maximum.
     */
    Dimension psize;
    Dimension tsize;

    // for optimizing the drawing instructions
    Image offscreen;
    /**
     * Size the offscreen image was built for; paint rebuilds the image when the panel size
     * differs.
     */
    Dimension offscreensize;
    Graphics offgraphics;
    /**
     * Indent per tree level, left margin, and gap before each argument column; vertical_offset is
     * the gap between stacked rows and the top and bottom margin.
     */
    public int horizontal_offset = 24;
    public int vertical_offset = 16;
    public Color line_color = Color.black;
    public Color background_color = Color.green;

    public GraphViewPanel(GraphTool t, int wid, int hei)
    {
        scroller = null;
        tool = t;
        psize = new Dimension(wid, hei);
        tsize = new Dimension(0, 0);
    }

    public GraphViewPanel(GraphTool t, GraphScrollerInterface sc
                          , int wid, int hei)
    {
        scroller = sc;
        tool = t;
        psize = new Dimension(wid, hei);
        tsize = new Dimension(0, 0);
    }

    public Dimension preferredSize()
    {
        return psize;
    }

    /**
     * Computes positions before registering, so a paint caused by the first notification already
     * finds laid-out nodes.
     */
    public void startObserving()
    {
        recomputeGraph();
        tool.addObserver(this);
    }

    public void stopObserving()
    {
        tool.removeObserver(this);
    }

    /*---- interface   GraphToolObserver ---*/

    public void nodeSelected(ClassifTreeNode t)
    {
        // Selection does not move any node, so a repaint is enough and no layout is recomputed.
        rev_selected = t;
        repaint();
    }

    public void nodeUnSelected(ClassifTreeNode t)
    {
        rev_selected = null;
        repaint();
    }

    /**
     * Opening or closing changes which children are visible, and with them every position below,
     * so the whole layout is redone.
     */
    public void nodeOpened(ClassifTreeNode t)
    {
        fullUpdate();
    }

    public void nodeClosed(ClassifTreeNode t)
    {
        fullUpdate();
    }

    public void nodeAdded(ClassifTreeNode f, ClassifTreeNode t)
	{
		fullUpdate();
	}
    
    public void nodeRemoved(ClassifTreeNode t)
	{
		fullUpdate();
	}
    
    /**
     * Positions are recomputed before the repaint because drawing and the click hit tests both
     * read the nodes' x and y.
     */
    public void fullUpdate()
    {
        recomputeGraph();
        repaint();
    }

    /*----- algorithme de calcul de l'affichage du graphe ----*/

    public Dimension computeGraph(ClassifTreeNode t, int x, int y)
    {
        // Places t at (x, y) and its visible children in a column indented by horizontal_offset
        // below it, returning the subtree's size measured from t's own corner.
        t.x = x;
        t.y = y;

        int hei = t.hei;
        int wid = t.wid;

        // taille des enfants
        int ex = x + horizontal_offset;
        // The first child starts one vertical_offset below t's bottom edge; each later child
        // starts below the previous child's whole subtree.
        int ey = y + hei + vertical_offset;
        int num = 0;

        if(t.isOpen())
            num = t.numberChilds();

        for(int i = 0; i < num; i ++)
            {

                Dimension d = computeGraph((ClassifTreeNode)
                                           (t.getChild(i))
                                           , ex, ey);

                // A child's width is measured from its own x, which lies horizontal_offset right
                // of t, so the offset is added before comparing with t's width.
                if(d.width + horizontal_offset > wid)
                    wid = d.width + horizontal_offset;

                ey = ey + d.height + vertical_offset;
            }

        // Removes the trailing gap: with y=16, hei=20 and one child of height 20, ey ends at
        // 16+20+16+20+16=88 and the height is 88-16-16=56; with no visible child it stays hei.
        hei = ey - y - vertical_offset;

        Dimension dim = new Dimension(wid, hei);
        return dim;

    }

    /**
     * Returns the rightmost absolute x reached by the text of t or any visible descendant, using
     * the positions already set by computeGraph and the font of g.
     */
    public int getRevTreeWidth(Graphics g, ClassifTreeNode t)
    {

        int wid = t.x
            + g.getFontMetrics().stringWidth(t.name()) + 10;

        int num = 0;
        int w = 0;

        if(t.isOpen())
            num = t.numberChilds();

        for(int i = 0; i < num; i ++)
            {

                w = getRevTreeWidth(g, ((ClassifTreeNode)
                                        (t.getChild(i))));
                if(w > wid)
                    wid = w;
            }

        return wid;
    }

    /**
     * Only an argument node with at least one rev link is positioned, at x=ix and at the y of the
     * node its first link points to. Returns its width on the first visit and 0 on later visits,
     * with height always 0, so arguments never add height.
     */
    public Dimension computeGraph(ArgumentNode n, int ix, int iy)
    {
        // modifier position de n
        int wid = n.wid;
        
        if (!(n.alreadyVisited()))
        {
            n.setAlreadyVisited(true);
            // affichage du noeud si il a au moins 1 enfant
            // sinon il est deja affiche par l'arbre des revlinks
            if(n.numberRevChildren() != 0)
            {
               // modifier position de n
               n.x = ix;
               n.y = n.getRevLinkAt(0).getPointedNode().y;
            }
        } else {   wid = 0;
            }
        // The iy argument is not used; the vertical place always comes from the linked node.
        Dimension dim = new Dimension(wid, 0);

        return dim;
    }

    /**
     * Assigns x positions to argument nodes from left to right, starting after rev_width; each
     * unvisited node first advances by horizontal_offset. With rev_width=200, offset 24 and a
     * first name 50 wide, that node gets x=224, the cursor moves to 284 and the next node gets
     * x=308.
     */
    public void computeArguments(Graphics g, QualaDor qualaDor, int rev_width)
    {
        FontMetrics fm = g.getFontMetrics();

        int nb_arg = tool.graph.numberArgNodes();

        // modifier position de n
        int xbegin = rev_width;
        int wid = 0;
        
        for (int i = 0; i < nb_arg; i=i+1)
        {
            // A node listed again is skipped and takes no space.
            if (qualaDor.getArgNodeAt(i).alreadyVisited()) {wid=0;}
            else 
            { 
                qualaDor.getArgNodeAt(i).setAlreadyVisited(true);
                xbegin=xbegin+horizontal_offset;
                qualaDor.getArgNodeAt(i).x = xbegin;
                
            // affichage du noeud si il a au moins 1 enfant
            // sinon il est deja affiche par l'arbre des revlinks
            if(qualaDor.getArgNodeAt(i).numberRevChildren() != 0)
            {   
               // modifier position de n
               qualaDor.getArgNodeAt(i).x = xbegin;
                 wid = fm.stringWidth(qualaDor.getArgNodeAt(i).name()) + 10;
    
            }    
            }
            xbegin=xbegin+wid;
        }
        // Clears the marks so the drawing pass that follows starts with every argument node
        // unvisited.
        qualaDor.reinitAlreadyVisited();
    }

    /**
     * Total size is the tree's size widened by one offset plus the width of each argument node;
     * the height is the tree's alone.
     */
    public Dimension computeGraph(QualaDor t, int x, int y)
    {
        Dimension dim = computeGraph((ClassifTreeNode) t.getRevTree().getRoot(), x, y);

        int nb_arg = tool.graph.numberArgNodes();

        for (int i = 0; i < nb_arg; i = i+1)
        {
            dim.width += horizontal_offset;
            Dimension d = computeGraph(tool.graph.getArgNodeAt(i), dim.width, dim.height);
            dim.width += d.width;
        }

        return dim;

    }

    /**
     * Starts the layout at the margin and stores the result with margins on both sides: for a
     * layout of 300 by 200, tsize becomes 24+300+24=348 by 16+200+16=232.
     */
    public void recomputeGraph()
    {
        // coordonnees de depart
        int x = horizontal_offset;
        int y = vertical_offset;

        Dimension d = computeGraph(tool.graph, x, y);
        
        tsize.width = x + d.width + horizontal_offset;
        tsize.height = y + d.height + vertical_offset;
        // computeGraph(ArgumentNode) leaves visited marks that must be cleared before the next
        // layout or drawing pass.
        tool.graph.reinitAlreadyVisited();
    }

    /*------ draw instructions -----*/

    public void drawGraph(Graphics g)
    {
        System.out.println("GraphViewPanel::drawGraph()");
        // The tree is drawn first; argument x positions are then computed here because they depend
        // on text widths that need this Graphics' font metrics.
        drawGraph(g, (ClassifTreeNode) tool.graph.getRevTree().getRoot());
        // we compute here the arguments' positions because we know the revision tree' size
        int rev_width = getRevTreeWidth(g, (ClassifTreeNode) tool.graph.getRevTree().getRoot());
        
        computeArguments(g, tool.graph, rev_width);
        
        int nb_arg = tool.graph.numberArgNodes();
        for (int i = 0; i < nb_arg; i = i+1)
            {
                drawGraph(g, tool.graph.getArgNodeAt(i));
            }
        // drawGraph(Graphics, ArgumentNode) marks each node it draws, so the marks are cleared for
        // the next paint.
        tool.graph.reinitAlreadyVisited();
    }

    /**
     * Draws n, then for each visible child a horizontal connector at the child's mid-height before
     * recursing, and finally one vertical line joining those connectors.
     */
    public void drawGraph(Graphics g, ClassifTreeNode n)
    {
        System.out.println("GraphViewPanel::drawGraph(TreeNode " + n.name() +")");
        n.draw(g);

        // The vertical trunk runs half an indent right of n's left edge, so for n.x=24 it sits at
        // x=36, left of the children at x=48.
        int lx = n.x + horizontal_offset / 2;
        int ly = n.y + n.hei;
        // on remet la derniere y pour finir le trait vertical
        int y = -1;

        int num = 0;

        if(n.isOpen())
            num = n.numberChilds();

        for(int i = 0; i < num; i ++)
            {
                ClassifTreeNode fils = (ClassifTreeNode) n.getChild(i);

                // After the loop this holds the mid-height of the last child, where the trunk
                // ends.
                y = fils.y + fils.hei / 2;
                g.setColor(line_color);

                g.drawLine(lx, y,fils.x, y);

                drawGraph(g, fils);
            }

        // dessin du trait vertical
        if(y > 0)
            {
                // y keeps its start value of -1 when no child is visible, and then no trunk is
                // drawn.
                g.setColor(line_color);
                g.drawLine(lx, ly, lx, y);
            }

    }
    
    /**
     * Draws each argument node once per pass, plus one link from it to the right edge of every rev
     * link's target, at the target's mid-height.
     */
    public void drawGraph(Graphics g, ArgumentNode n)
    {
        System.out.println("GraphViewPanel::drawGraph(ArgNode " + n.name() +")");
                
        g.setColor(line_color);
        
        // A node reached a second time in the same pass is not drawn again.
        if (n.alreadyVisited())  {
                                return;}
        
        else {
            System.out.println("GraphViewPanel::drawGraph(ArgNode) - " + n.name() + ".draw");
            n.draw(g);
            n.setAlreadyVisited(true);
            int lx = n.x + n.wid / 2;
            int ymin = n.y;
            int ymax = n.y + n.hei;
            int py;
            int x;
        
        int num = 0;
        if (n.isOpen())
        {
            num = n.numberRevChildren();
        }

        for(int i = 0; i < num; i ++)
            {
                TreeNode target = (n.getRevLinkAt(i)).getPointedNode();
                
                py= target.y + target.hei / 2;
                x = target.x + target.wid;
                // The link leaves the top centre when the target is higher, the bottom centre when
                // lower, otherwise the left edge at mid-height; for n.y=40, hei=20 and a target
                // mid-height of 10, it starts at (lx, 40).
                if (py < ymin)
                    {
                    n.getRevLinkAt(i).draw(g, lx, ymin, x, py);
                    }    
                else if (py > ymax)
                    {
                    n.getRevLinkAt(i).draw(g, lx, ymax, x, py);
                    }
                else
                    {
                    n.getRevLinkAt(i).draw(g, n.x, n.y + n.hei / 2, x, py);
                    }
            }
        }

    }

    /*---- notification de repaint() --*/

    public void update(Graphics g)
    {
        // Dropping the image forces paint to redraw the graph; a paint called without update
        // reuses the image while the size is unchanged.
        offscreen = null;
        paint(g);
    }

    /**
     * Draws the graph into an offscreen image and copies it to the screen in one call.
     */
    public void paint(Graphics g)
    {
        System.out.println("GraphViewPanel::paint()");
        Dimension d = size();
        if((offscreen == null)
            || (d.width != offscreensize.width)
            || (d.height != offscreensize.height))
        {
            offscreen = createImage(d.width, d.height);
            offscreensize = d;
            if(offgraphics != null)
                offgraphics.dispose();
            offgraphics = offscreen.getGraphics();

            offgraphics.setFont(getFont());
            offgraphics.setColor(background_color);
            offgraphics.fillRect(0, 0, d.width, d.height);

            if(scroller != null)
            {
                int x = scroller.getHorizontalScrollerVal();
                int y = scroller.getVerticalScrollerVal();
                int wid = d.width;
                int hei = d.height;
                int twid = tsize.width;
                int thei = tsize.height;

                // Scroll values are clamped to the graph size, so after the graph shrinks the view
                // does not start beyond its end.
                if(x > twid)
                    x = twid;
                if(y > thei)
                    y = thei;

                // Arguments are value, visible amount, minimum and maximum, giving a range from 0
                // to the graph extent in tsize.
                scroller.setHorizontalScrollerValues(x, wid, 0, twid);
                scroller.setVerticalScrollerValues(y, hei, 0, thei);

                // Shifts the drawing so that graph point (x, y) lands at the panel's top-left
                // corner; mouseDown undoes this shift.
                offgraphics.translate(-x, -y);
            }
            drawGraph(offgraphics);
        }
        g.drawImage(offscreen, 0, 0, null);
    }

    /*------- gestion des souris --*/

    public ClassifTreeNode findNode(ClassifTreeNode n, int x, int y)
    {

        // Depth-first search where the first hit wins. The children of a closed node are hidden
        // and not searched.
        if(n.inside(x, y) == true)
            return n;

        // A leaf that was not hit ends the search down this branch.
        if(n.isLeaf())
            return null;

        ClassifTreeNode tmp = null;
        int num = 0;
        if(n.isOpen())
            num = n.numberChilds();

        for(int i = 0; (tmp == null) && (i < num); i ++)
            tmp = findNode((ClassifTreeNode) n.getChild(i), x, y);

        return tmp;
    }

    /**
     * Hit test on the vertical band of each visible node only, bounds inclusive, in depth-first
     * order; the first match wins.
     */
    public ClassifTreeNode findNode(ClassifTreeNode n, int y)
    {
        ClassifTreeNode tmp = null;

        if((y >= n.y)
            && (y <= n.y + n.hei))
            tmp = n;
        else
        {
            int num = 0;
            if(n.isOpen())
                num = n.numberChilds();
            for(int i = 0; (tmp == null) && (i < num); i ++)
                tmp = findNode((ClassifTreeNode) n.getChild(i), y);
        }

        return tmp;
    }

    /**
     * Linear scan over the graph's argument nodes with strict bounds, so a click on an edge does
     * not count; the first match in graph order wins.
     */
    public ArgumentNode findNode(int x, int y)
    {
        ArgumentNode tmp = null;
        int nb_arg_nodes = tool.graph.numberArgNodes();
        ArgumentNode n;
        
        for (int i = 0; (tmp == null) && (i < nb_arg_nodes); i++)
        {
            n = tool.graph.getArgNodeAt(i);
            if ((x > n.x) && (x< n.x + n.wid) && (y > n.y) && (y< n.y + n.hei))
                {tmp = n; }
        }
        return tmp;
    }

    /**
     * A click on empty space clears both selections. A first click on a node selects it and clears
     * the other kind of selection; a click on the node already selected asks the tool to open it.
     */
    public boolean mouseDown(Event evt, int x, int y)
    {
        if(scroller != null)
        {
            int sx = scroller.getHorizontalScrollerVal();
            int sy = scroller.getVerticalScrollerVal();

            // Adds the scroll offset to turn panel coordinates into the graph coordinates used by
            // the nodes, matching the translate in paint.
            x += sx;
            y += sy;
        }

        ClassifTreeNode n = findNode((ClassifTreeNode) tool.graph.getRevTree().getRoot(), x, y);
        ArgumentNode m = findNode(x, y);

        if((n == null) && (m == null))
        {
            if(rev_selected != null)
                tool.unSelectNode(rev_selected);
            if (arg_selected != null)
                tool.unSelectNode(arg_selected);
            return true;
        }

        if(n != null)
        {
            // A click on the node already selected opens it rather than selecting it again.
            if(rev_selected == n)
            {
                tool.openNode(n);
            }
            else
            {
                if(rev_selected != null)
                    tool.unSelectNode(rev_selected);
                tool.selectNode(n);
            }
            if (arg_selected!= null)
                tool.unSelectNode(arg_selected);
        }

        // This branch also runs when the same point hit both a tree node and an argument node.
        if(m != null)
        {
            if(arg_selected == m)
            {
                tool.openNode(m);
            }
            else
            {
                if(arg_selected != null)
                    tool.unSelectNode(arg_selected);
                tool.selectNode(m);
            }
            if(rev_selected!= null)
                tool.unSelectNode(rev_selected);
        }

        return true;
    }

    /**
     * Only logs; no layout is recomputed for this notification.
     */
    public void nodeAdded(QualaDor g, ArgumentNode n)
    {
        System.out.println("GraphViewPanel::nodeAdded(graph, " + n + ")");
    }

    public void linkAdded(ArgumentNode n, RevLink l)
    {
        fullUpdate();
    }

    public void nodeAdded(RevLink l, ClassifTreeNode n)
    {
        System.out.println("GraphViewPanel::nodeAdded(RevLink, " + n + ")");
    }

    public void nodeSelected(ArgumentNode n)
    {
        arg_selected = n;
        repaint();
    }

    public void nodeUnSelected(ArgumentNode n)
    {
        arg_selected = null;
        repaint();
    }

    public void nodeOpened(ArgumentNode n)
    {
        fullUpdate();
    }

    public void nodeClosed(ArgumentNode n)
    {
        fullUpdate();
    }

    public void nodeAdded(ArgumentNode n, String type, PositionNode t)
    {
        fullUpdate();
    }

    public void nodeRemoved(ArgumentNode n)
    {
        fullUpdate();
    }

    /**
     * Unlike tree and argument selection, selection changes on position and issue nodes redo the
     * full layout.
     */
    public void nodeSelected(PositionNode n)
    {
        fullUpdate();
    }

    public void nodeUnSelected(PositionNode n)
    {
        fullUpdate();
    }

    public void nodeOpened(PositionNode n)
    {
        fullUpdate();
    }

    public void nodeClosed(PositionNode n)
    {
        fullUpdate();
    }

    public void nodeAdded(PositionNode n, String type, IssueNode t)
    {
        fullUpdate();
    }

    public void nodeRemoved(PositionNode n)
    {
        fullUpdate();
    }

    public void nodeSelected(IssueNode n)
    {
        fullUpdate();
    }

    public void nodeUnSelected(IssueNode n)
    {
        fullUpdate();
    }

    public void nodeOpened(IssueNode n)
    {
        fullUpdate();
    }

    public void nodeClosed(IssueNode n)
    {
        fullUpdate();
    }

    public void nodeAdded(IssueNode n, String type, ArgumentNode t)
    {
        fullUpdate();
    }

    public void nodeAdded(IssueNode n, String type, PositionNode t)
    {
        fullUpdate();
    }

    public void nodeAdded(IssueNode n, String type, IssueNode t)
    {
        fullUpdate();
    }

    public void nodeRemoved(IssueNode n)
    {
        fullUpdate();
    }

    public void linkSelected(RevLink l)
    {
        fullUpdate();
    }

    public void linkUnSelected(RevLink l)
    {
        fullUpdate();
    }

    public void linkAdded(ArgumentNode f, String type, ClassifTreeNode n)
    {
        fullUpdate();
    }

    public void linkRemoved(Link l)
    {
        fullUpdate();
    }

    public void linkSelected(ArgumentLink l)
    {
        fullUpdate();
    }

    public void linkUnSelected(ArgumentLink l)
    {
        fullUpdate();
    }

    public void linkAdded(ArgumentNode f, String type, PositionNode n)
    {
        fullUpdate();
    }

    public void linkRemoved(ArgumentLink l)
    {
        fullUpdate();
    }

    public void linkSelected(PositionLink l)
    {
        fullUpdate();
    }

    public void linkUnSelected(PositionLink l)
    {
        fullUpdate();
    }

    public void linkAdded(PositionNode f, String type, IssueNode n)
    {
        fullUpdate();
    }

    public void linkRemoved(PositionLink l)
    {
        fullUpdate();
    }

    public void linkSelected(IssueLink l)
    {
        fullUpdate();
    }

    public void linkUnSelected(IssueLink l)
    {
        fullUpdate();
    }

    public void linkAdded(IssueNode f, String type, ArgumentNode n)
    {
        fullUpdate();
    }

    public void linkAdded(IssueNode f, String type, PositionNode n)
    {
        fullUpdate();
    }

    public void linkAdded(IssueNode f, String type, IssueNode n)
    {
        fullUpdate();
    }

    public void linkRemoved(IssueLink l)
    {
        fullUpdate();
    }
}
