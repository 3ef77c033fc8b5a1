package qualador;

import java.awt.Color;
import java.awt.Graphics;

public class Link
{
    private String linkType;

    public String getType()
    {
        return linkType;
    }

    public void setType(String t)
    {
        linkType = t;
    }

    /**
     * linkType must be set, or equals throws. Types other than the two coloured ones keep the
     * caller's current colour.
     */
    public void draw(Graphics g, int dx, int dy, int tx, int ty)
    {
        if(linkType.equals("SUPPORTS"))
            g.setColor(Color.green);
        else if(linkType.equals("OBJECTS-TO"))
            g.setColor(Color.red);

        // elbow line from (dx, dy) to (tx, ty), with an arrow head at the target
        g.drawLine(dx, dy, dx, ty);
        // The path goes vertically from the source, then horizontally to the target. Both arrow
        // strokes start at (tx, ty) and run 7 pixels right, so the tip sits at the target.
        g.drawLine(dx, ty, tx, ty);
        g.drawLine(tx, ty, tx + 7, ty + 4);
        g.drawLine(tx, ty, tx + 7, ty - 4);
    }
}
