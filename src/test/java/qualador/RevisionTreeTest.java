/*
 * Each test builds a revision tree through GraphTool with a Recorder log: a, b and c under root,
 * b0 and b1 under b, b00 under b0, and c0 under c. The tests check the classification codes, name
 * and identity lookups, and removal with renumbering of later siblings.
 */
package qualador;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tree.ClassifTreeNode;
import tree.Tree;

/** The revision tree as a caller changes it through GraphTool */
class RevisionTreeTest {
	ClassifTreeNode root, a, b, b0, b00, b1, c, c0;
	QualaDor graph;
	GraphTool tool;
	Vector log;

	@BeforeEach
	void build() {
		root = new ClassifTreeNode("root");
		graph = new QualaDor(new Tree(root));
		tool = new GraphTool(graph);
		log = Recorder.observe(tool);
		a = add(root, "a"); b = add(root, "b"); c = add(root, "c");
		b0 = add(b, "b0"); b00 = add(b0, "b00"); b1 = add(b, "b1");
		c0 = add(c, "c0");
	}

	ClassifTreeNode add(ClassifTreeNode father, String name) {
		ClassifTreeNode n = new ClassifTreeNode(name);
		tool.addNode(father, n);
		return n;
	}

	@Test
	void addNodeGivesEachChildItsFathersCodeAndItsIndex() {
		assertEquals("", root.getInfo());
		// Each code is the father's code plus the child's index, so b00 is "1", then "0", then
		// "0".
		assertEquals(List.of("0", "1", "2", "10", "100", "11", "20"),
			List.of(a.getInfo(), b.getInfo(), c.getInfo(), b0.getInfo(), b00.getInfo(), b1.getInfo(), c0.getInfo()));
		assertSame(b1, b.getChild(1));
		// One entry for each of the seven additions in build().
		assertEquals(7, log.size());
		assertEquals("nodeAdded c0", log.lastElement());
	}

	@Test
	void findNodeSearchesTheWholeTreeByName() {
		assertSame(b00, tool.findNode("b00"));
		assertSame(root, tool.findNode("root"));
		assertNull(tool.findNode("d"));
		assertSame(b, graph.findParent(root, b1));
		assertSame(b1, graph.findNode(b, b1));
		assertNull(graph.findNode(c, b1));
	}

	@Test
	void removeNodeAndNotifyRemovesTheSubtreeBottomUpAndRenumbers() {
		tool.removeNodeAndNotify(b);
		// The first seven entries come from build(); the removal logs b00, b1, b0, then b.
		assertEquals(List.of("nodeRemoved b00", "nodeRemoved b1", "nodeRemoved b0", "nodeRemoved b"), log.subList(7, log.size()));
		assertEquals(List.of(a, c), root.getChildren());
		assertTrue(b.isLeaf());
		// c moves from index 2 to 1, so its code becomes "1" and c0's becomes "10".
		assertEquals("1", c.getInfo());
		assertEquals("10", c0.getInfo());
	}

	@Test
	void removalIsRefusedForANodeThatIsNotAChild() {
		// c0 belongs to c, so removing it from a is refused.
		assertFalse(graph.removeChild(a, c0, tool));
		assertSame(c0, c.getChild(0));
		// The root has no father and the other node is outside the tree, so neither call logs
		// anything.
		tool.removeNodeAndNotify(root);
		tool.removeNodeAndNotify(new ClassifTreeNode("elsewhere"));
		assertEquals(7, log.size());
		assertEquals(3, root.numberChilds());
	}

	@Test
	void removeNodeDetachesTheNodeAndRenumbersItsLaterSiblings() {
		tool.removeNode(a);
		assertEquals(List.of(b, c), root.getChildren());
		assertEquals("nodeRemoved a", log.lastElement());
		// Every code in b's subtree has its first character rewritten from 1 to 0, so b00 goes
		// from "100" to "000".
		assertEquals(List.of("0", "000", "01", "1", "10"), List.of(b.getInfo(), b00.getInfo(), b1.getInfo(), c.getInfo(), c0.getInfo()));
		assertNull(tool.findNode("a"));
	}
}
