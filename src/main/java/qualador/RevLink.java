/*
 * Link to a ClassifTreeNode whose type may only be "SUPPORTS" or "OBJECTS-TO".
 */
package qualador;

import tree.ClassifTreeNode;

//=======================================================
// RevLink
//=======================================================
public class RevLink
    extends Link
{

    private ClassifTreeNode pointedNode;

    public RevLink( String type, ClassifTreeNode ctn )
    {
        super();
        pointedNode = ctn;
        // Any other type only prints an error: the node is still stored, but setType is skipped.
        if( !type.equals( "SUPPORTS" ) && !type.equals( "OBJECTS-TO" ) )
        {
            System.out.println( "RevLink::RevLink() Error - Link type doesn't exist" );
            return;
        }
        setType( type );
    }
    
    public ClassifTreeNode getPointedNode(){ return pointedNode ; }
    public void setPointedNode( ClassifTreeNode ctn ) { pointedNode = ctn ; }

}//fin class RevLink
