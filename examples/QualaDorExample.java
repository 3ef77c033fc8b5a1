import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;

import qualador.ArgumentNode;
import qualador.GraphTool;
import qualador.QualaDor;
import qualador.RevLink;
import qualador.ScrollableGraphViewPanel;
import tree.ClassifTreeNode;
import tree.Tree;

/**
 * Builds a small revision tree with two argument nodes linked to it and shows it in a
 * ScrollableGraphViewPanel. Run after the build: java -cp target/classes examples/QualaDorExample.java
 */
public class QualaDorExample {
	public static void main(String[] args) {
		ClassifTreeNode root = new ClassifTreeNode("Report");
		GraphTool tool = new GraphTool(new QualaDor(new Tree(root)));

		ClassifTreeNode draft = new ClassifTreeNode("Draft");
		ClassifTreeNode intro = new ClassifTreeNode("Introduction");
		ClassifTreeNode method = new ClassifTreeNode("Method");
		ClassifTreeNode results = new ClassifTreeNode("Results");
		ClassifTreeNode fin = new ClassifTreeNode("Final version");
		tool.addNode(root, draft);
		tool.addNode(draft, intro);
		tool.addNode(draft, method);
		tool.addNode(method, results);
		tool.addNode(root, fin);

		ArgumentNode clearer = new ArgumentNode("Clearer wording");
		tool.addNode(clearer);
		tool.addLink(clearer, new RevLink("SUPPORTS", fin));
		ArgumentNode missing = new ArgumentNode("Results missing");
		tool.addNode(missing);
		tool.addLink(missing, new RevLink("OBJECTS-TO", method));

		Frame frame = new Frame("QualaDor example") {
			public boolean handleEvent(Event e) {
				// the close box ends the program
				if (e.id == Event.WINDOW_DESTROY) System.exit(0);
				return super.handleEvent(e);
			}
		};
		// wide enough for the tree and both argument nodes, lower than the graph so it scrolls
		ScrollableGraphViewPanel panel = new ScrollableGraphViewPanel(tool, 460, 160);
		// the SUPPORTS link is drawn green, the view's default background
		panel.view.background_color = Color.white;
		frame.add("Center", panel);
		frame.pack();
		frame.setVisible(true);
	}
}
