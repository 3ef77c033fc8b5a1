/*
 * Each test builds its own argument graph: a revision tree whose root is the node "revision", a
 * GraphTool over a QualaDor, a GraphViewPanel observing the tool, and a Recorder log. The argument
 * arg is linked SUPPORTS to the revision root. Positions p1 and p2 hang from arg, issue i1 from
 * p1, and a2, p3 and i2 from i1. The tests then check which link types each node kind stores, that
 * refused additions change nothing, name lookups, selection and open state with the observer calls
 * they cause, link removal, and drawing.
 */
package qualador;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tree.ClassifTreeNode;
import tree.Tree;

/** The argument graph built and changed through GraphTool, with a GraphViewPanel observing */
class ArgumentGraphTest {
	QualaDor graph;
	GraphTool tool;
	Vector log;
	/**
	 * JUnit makes a new instance for each test, so these nodes start unlinked before every
	 * build().
	 */
	ArgumentNode arg = new ArgumentNode("arg"), a2 = new ArgumentNode("a2");
	PositionNode p1 = new PositionNode("p1"), p2 = new PositionNode("p2"), p3 = new PositionNode("p3");
	IssueNode i1 = new IssueNode("i1"), i2 = new IssueNode("i2");

	@BeforeEach
	void build() {
		ClassifTreeNode revision = new ClassifTreeNode("revision");
		graph = new QualaDor(new Tree(revision));
		tool = new GraphTool(graph);
		// No reference is kept; the panel matters here only for how it reacts when the tool tells
		// it of changes, which the drawing test relies on.
		new GraphViewPanel(tool, 300, 200).startObserving();
		log = Recorder.observe(tool);
		tool.addNode(arg);
		tool.addLink(arg, new RevLink("SUPPORTS", revision));
		tool.addNode(arg, "SUPPORTS", p1);
		tool.addNode(arg, "OBJECTS-TO", p2);
		tool.addNode(p1, "RESPONDS-TO", i1);
		tool.addNode(i1, "QUESTIONS", a2);
		tool.addNode(i1, "IS-SUGGESTED-BY", p3);
		tool.addNode(i1, "REPLACES", i2);
	}

	/**
	 * Vector is a List, so the result compares with List.of element by element, in link order.
	 */
	static List types(Vector links) {
		Vector t = new Vector();
		for (int i = 0; i < links.size(); i++)
			t.addElement(((Link) links.elementAt(i)).getType());
		return t;
	}

	@Test
	void eachLinkTypeThatQualaDorAcceptsIsStored() {
		// a3 and p4 use types that build() did not use for those kinds, so the expected i1 vectors
		// become QUESTIONS then IS-SUGGESTED-BY for arguments and IS-SUGGESTED-BY then QUESTIONS
		// for positions.
		tool.addNode(i1, "IS-SUGGESTED-BY", new ArgumentNode("a3"));
		tool.addNode(i1, "QUESTIONS", new PositionNode("p4"));
		// Each issue is named after its type, and they follow REPLACES from build() in insertion
		// order.
		for (String t : new String[] { "GENERALIZES", "SPECIALIZES", "QUESTIONS", "IS-SUGGESTED-BY" })
			tool.addNode(i1, t, new IssueNode(t));
		tool.addNode(a2, "OBJECTS-TO", new PositionNode("p5"));
		assertEquals(List.of("SUPPORTS", "OBJECTS-TO"), types(arg.getPosLinks()));
		assertEquals("RESPONDS-TO", p1.getIssueLinkAt(0).getType());
		assertEquals(List.of("QUESTIONS", "IS-SUGGESTED-BY"), types(i1.getArgLinks()));
		assertEquals(List.of("IS-SUGGESTED-BY", "QUESTIONS"), types(i1.getPosLinks()));
		assertEquals(List.of("REPLACES", "GENERALIZES", "SPECIALIZES", "QUESTIONS", "IS-SUGGESTED-BY"), types(i1.getIssueLinks()));
		assertEquals("p5", a2.getPosLinkAt(0).getPointedNode().name());
		assertEquals("nodeAdded p5", log.lastElement());
	}

	@Test
	void aRefusedTypeOrAnUnknownSourceLeavesTheGraphUnchanged() {
		// Each call pairs a source with a type the test expects to be refused for that target
		// kind; the last source is not in the graph at all.
		tool.addNode(arg, "RESPONDS-TO", new PositionNode("x"));
		tool.addNode(p1, "SUPPORTS", new IssueNode("x"));
		tool.addNode(i1, "REPLACES", new ArgumentNode("x"));
		tool.addNode(i1, "RESPONDS-TO", new PositionNode("x"));
		tool.addNode(i1, "OBJECTS-TO", new IssueNode("x"));
		tool.addNode(new PositionNode("stranger"), "RESPONDS-TO", new IssueNode("x"));
		// arg also holds its revision link, so subtracting that leaves 2, just p1 and p2.
		assertEquals(2, arg.numberChildren() - arg.numberRevChildren());
		assertEquals(1, p1.numberIssueChildren());
		assertEquals(3, i1.numberChildren());
		// The only ArgumentNode offered, the one given to i1 with REPLACES, must not be reachable
		// by name.
		assertNull(tool.findArgNode("x"));
	}

	@Test
	void nodesAreFoundByName() {
		assertSame(a2, tool.findArgNode("a2"));
		assertSame(arg, tool.findArgNode("arg"));
		assertNull(tool.findArgNode("p1"));
		// A fresh node with the same name and kind is passed in, and the graph's own instance must
		// come back.
		assertSame(a2, graph.findNode(arg, new ArgumentNode("a2")));
		assertSame(p3, graph.findNode(arg, new PositionNode("p3")));
		assertSame(i2, graph.findNode(arg, new IssueNode("i2")));
		assertNull(graph.findNode(arg, new IssueNode("i3")));
		// the ArgNode overloads of findParent return the graph's own node, like findNode
		assertSame(i1, graph.findParent(arg, new IssueNode("i1")));
	}

	@Test
	void positionAndIssueNodesAreSelectedOpenedAndClosedWithObserversTold() {
		// build() already logged its additions, so only later entries belong to this test.
		int before = log.size();
		tool.selectNode(p1);
		tool.closeNode(i1);
		assertTrue(p1.isSelected());
		assertFalse(i1.isOpen());
		tool.unSelectNode(p1);
		tool.openNode(i1);
		assertFalse(p1.isSelected());
		assertTrue(i1.isOpen());
		assertEquals(List.of("nodeSelected p1", "nodeClosed i1", "nodeUnSelected p1", "nodeOpened i1"), log.subList(before, log.size()));
	}

	@Test
	void removeLinkRemovesOnlyTheLinkToThatNode() {
		// The second removal of p2 finds no link and must change nothing.
		arg.removeLink(p2);
		arg.removeLink(p2);
		// i2 is not a child of p1, so p1 keeps its link to i1.
		p1.removeLink(i2);
		i1.removeLink(a2);
		i1.removeLink(p3);
		i1.removeLink(i2);
		assertEquals(1, arg.numberPosChildren());
		assertSame(p1, arg.getPosLinkAt(0).getPointedNode());
		assertSame(i1, p1.getIssueLinkAt(0).getPointedNode());
		assertTrue(i1.hasNoChild());
	}

	@Test
	void positionAndIssueNodesDrawThemselvesOncePerLayoutPass() {
		BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		tool.selectNode(p1);
		tool.closeNode(i1);
		// Positions are set after the select and close calls, so any layout those calls trigger
		// does not overwrite them.
		p1.x = 10; p1.y = 10; i1.x = 10; i1.y = 60;
		p1.draw(g);
		i1.draw(g);
		assertEquals(g.getFontMetrics().stringWidth("i1") + 10, i1.wid);
		// The top-left corner lies on the outline, red because p1 is selected.
		assertEquals(Color.red.getRGB(), img.getRGB(10, 10));
		// closed with children: the box is widened for " [+]"
		assertEquals(Color.blue.getRGB(), img.getRGB(10 + i1.wid + ArgNode.pluswid, 60));
		p1.x = 100;
		p1.draw(g);
		// A second draw in the same pass leaves black, the image's initial colour, at p1's new
		// corner.
		assertEquals(Color.black.getRGB(), img.getRGB(100, 10));

		ArgNode[] all = { arg, a2, p2, p3, i2 };
		// The flags are set by hand on the nodes not drawn above, so all seven must be cleared by
		// the next layout.
		for (ArgNode n : all) n.setAlreadyVisited(true);
		// the observing view lays the graph out again and clears every visited flag
		tool.openNode(i1);
		for (ArgNode n : List.of(arg, a2, p1, p2, p3, i1, i2))
			assertFalse(n.alreadyVisited(), n.name());
	}
}
