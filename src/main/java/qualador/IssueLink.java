/*
 * Holds a link to an IssueNode, tagged with one of six accepted type names; the constructor stores
 * the target even when the type is rejected.
 */
package qualador;

/**
 * Link to an IssueNode; only the six listed types are accepted.
 */
public class IssueLink extends ArgLink
{
    private IssueNode pointedNode;

    public IssueLink(String linkType, IssueNode pNode)
    {
        pointedNode = pNode;
        // For any other name, including null, only a message is printed and setType is not called.
        if ("QUESTIONS".equals(linkType) || "IS-SUGGESTED-BY".equals(linkType) || "REPLACES".equals(linkType) || "GENERALIZES".equals(linkType) || "SPECIALIZES".equals(linkType) || "RESPONDS-TO".equals(linkType))
        {
            setType(linkType);
        }
        else
        {
            System.out.println("IssueLink::IssueLink() Error - Link type doesn't exist");
        }
    }

    /** Get pointed node */
    public IssueNode getPointedNode()
    {
        return pointedNode;
    }

    public void setPointedNode(IssueNode n)
    {
        pointedNode = n;
    }
}
