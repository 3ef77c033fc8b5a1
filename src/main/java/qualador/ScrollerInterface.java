/*
 * Contract for reading and setting the current value, visible amount, minimum and maximum of a
 * vertical and a horizontal scrollbar.
 */
package qualador;

//===================================================================
//public interface ScrollerInterface
//===================================================================
public interface ScrollerInterface
{

    public int getVerticalScrollerVal();
    
    public int getVerticalScrollerVis();
    
    public int getVerticalScrollerMin();
    public int getVerticalScrollerMax();
    
    /**
     * Arguments follow java.awt.Scrollbar.setValues order: value, visible amount, minimum,
     * maximum.
     */
    public void setVerticalScrollerValues( int val, int vis, int min, int max );

    public int getHorizontalScrollerVal();
    
    public int getHorizontalScrollerVis();
    
    public int getHorizontalScrollerMin();
    public int getHorizontalScrollerMax();
    
    public void setHorizontalScrollerValues( int val, int vis, int min, int max );


}//fin interface ScrollerInterface
