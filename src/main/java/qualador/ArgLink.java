/*
 * Marks links between argumentation nodes; it adds nothing beyond what Link provides.
 */
package qualador;

public class ArgLink extends Link {

	// constructor
	public ArgLink() {}
}
