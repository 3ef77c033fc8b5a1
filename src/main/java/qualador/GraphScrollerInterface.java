/*
 * Lets a canvas read and set the value, visible amount, minimum and maximum of a vertical and a
 * horizontal scroll bar through one object.
 */
package qualador;

/** Interface making possible the view of '[H|V]ScrollBar functions in a Canvas */
public interface GraphScrollerInterface {
   public int getVerticalScrollerVal();
   public int getVerticalScrollerVis();
   public int getVerticalScrollerMin();
   public int getVerticalScrollerMax();
   /**
    * Arguments follow the getter order: value, visible amount, minimum, maximum; the horizontal
    * setter uses the same order.
    */
   public void setVerticalScrollerValues(int v, int vi, int mi, int ma);
   public int getHorizontalScrollerVal();
   public int getHorizontalScrollerVis();
   public int getHorizontalScrollerMin();
   public int getHorizontalScrollerMax();   
   public void setHorizontalScrollerValues(int v, int vi, int mi, int ma);
}
