/*
 * Wraps a GraphViewPanel in a BorderLayout panel with a vertical scrollbar on the east and a
 * horizontal one on the south, and exposes each scrollbar's value, visible amount, minimum and
 * maximum through GraphScrollerInterface. The view is handed this panel when it is built. Scroll
 * events move nothing here themselves; they only trigger a repaint of the view.
 */
package qualador;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Panel;
import java.awt.Scrollbar;

//=======================================================================================
// public class ScrollableGraphViewPanel
//=======================================================================================
public class ScrollableGraphViewPanel
    extends Panel
	implements GraphScrollerInterface
{
    Scrollbar vscroller, hscroller;
    Dimension dim;

    public GraphViewPanel view;

//==============================================================================================================
    public ScrollableGraphViewPanel( GraphTool tool, int wid, int ht )
    {
        dim = new Dimension( wid, ht );
        setLayout( new BorderLayout() );
        // The view is 10 pixels narrower than the requested panel width: a 400 by 300 panel gives
        // a 390 by 300 view.
        view = new GraphViewPanel( tool, this, wid - 10, ht );
        view.startObserving();
        add( "West", view );
        vscroller = new Scrollbar( Scrollbar.VERTICAL );
        add( "East", vscroller );
        hscroller = new Scrollbar( Scrollbar.HORIZONTAL );
        add( "South", hscroller );
    }

//=====================
    public int getVerticalScrollerVal()
    {
        // Value, visible amount, minimum and maximum map directly onto the AWT Scrollbar getters
        // of the same meaning.
        return vscroller.getValue();
    }

    public int getVerticalScrollerVis()
    {
        return vscroller.getVisible();
    }
    
    public int getVerticalScrollerMin(){ return vscroller.getMinimum(); }
    public int getVerticalScrollerMax(){ return vscroller.getMaximum(); }
    
    public void setVerticalScrollerValues( int val, int vis, int min, int max )
    {
        vscroller.setValues( val, vis, min, max );
    }
//====================
    public int getHorizontalScrollerVal()
    {
        return hscroller.getValue();
    }

    public int getHorizontalScrollerVis()
    {
        return hscroller.getVisible();
    }

    public int getHorizontalScrollerMin(){ return hscroller.getMinimum(); }
    public int getHorizontalScrollerMax(){ return hscroller.getMaximum(); }
    
    public void setHorizontalScrollerValues( int val, int vis, int min, int max )
    {
        hscroller.setValues( val, vis, min, max );
    }

//=======================
    public boolean handleEvent( Event e )
    {
        // Only these five scroll ids are consumed; any other event returns false and is reported
        // as unhandled.
        if( e.id == Event.SCROLL_ABSOLUTE || e.id == Event.SCROLL_LINE_UP
            || e.id == Event.SCROLL_PAGE_UP || e.id == Event.SCROLL_LINE_DOWN
            || e.id == Event.SCROLL_PAGE_DOWN )
        {
            // scrolling event
            view.repaint();
            return true;
        }
        return false;
    }

    public Dimension preferredSize()
    {
        // Logs and returns the size fixed in the constructor, the same Dimension object on each
        // call, so a caller that modifies it changes later results.
        System.out.println( "ScrollableGraphViewPanel::preferredSize() is "+dim );
        return dim;

    }
    
}//fin class ScrollableGraphViewPanel
