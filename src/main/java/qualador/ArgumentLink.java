package qualador;

public class ArgumentLink extends ArgLink {
	private ArgumentNode pointedNode;

	// constructor
	public ArgumentLink(String type_, ArgumentNode n) {
		pointedNode = n;
		// Only SUPPORTS, OBJECTS-TO, QUESTIONS and IS-SUGGESTED-BY set a type. For any other value
		// the target is still stored, but the type stays as Link left it.
		if (type_.equals("SUPPORTS") || type_.equals("OBJECTS-TO") || type_.equals("QUESTIONS") || type_.equals("IS-SUGGESTED-BY")) setType(type_);
		else {
			System.out.println("ArgumentLink::ArgumentLink() Error - Link type doesn't exist");
			return;
		}
	}
	
	// getters
	public ArgumentNode getPointedNode() {return pointedNode;}
	
	// setters
	public void setPointedNode (ArgumentNode n) { pointedNode = n;}
	
	
}
