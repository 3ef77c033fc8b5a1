package qualador;

/**
 * Link to a PositionNode; accepts "RESPONDS-TO" and the types QualaDor links a position with.
 */
public class PositionLink extends ArgLink
{
    private PositionNode pointedNode;

    public PositionLink(String linkType, PositionNode pNode)
    {
        pointedNode = pNode;
        if("RESPONDS-TO".equals(linkType) || "SUPPORTS".equals(linkType) || "OBJECTS-TO".equals(linkType) || "QUESTIONS".equals(linkType) || "IS-SUGGESTED-BY".equals(linkType))
        {
            setType(linkType);
        }
        else
        {
            // An unknown type leaves the type unset, while the pointed node is still stored.
            System.out.println("PositionLink::PositionLink() Error - Link type doesn't exist");
        }
    }

    /** Get pointed node */
    public PositionNode getPointedNode()
    {
        return pointedNode;
    }

    public void setPointedNode(PositionNode n)
    {
        pointedNode = n;
    }
}
