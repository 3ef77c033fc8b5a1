/*
 * Tests put a GraphViewPanel on a tree root with children a and b, a0 under a, and an argument
 * linked OBJECTS-TO a0. Layout and drawing are checked directly on an image. Clicks and scroll
 * events are posted to the system event queue of a shown frame. The results are read from the
 * panel's offscreen image on the event thread once a paint has finished.
 */
package qualador;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import tree.ClassifTreeNode;
import tree.Tree;

/** The view as a host program shows it: laid out, drawn, clicked and scrolled */
class GraphViewPanelTest {
	ClassifTreeNode root = new ClassifTreeNode("root"), a = new ClassifTreeNode("a"),
		a0 = new ClassifTreeNode("a0"), b = new ClassifTreeNode("b");
	ArgumentNode arg = new ArgumentNode("arg");
	GraphTool tool;
	Frame frame;

	@BeforeEach
	void build() {
		tool = new GraphTool(new QualaDor(new Tree(root)));
		tool.addNode(root, a);
		tool.addNode(a, a0);
		tool.addNode(root, b);
		tool.addNode(arg);
		tool.addLink(arg, new RevLink("OBJECTS-TO", a0));
	}

	@AfterEach
	void close() {
		// Disposes the frame of any test that showed one, so windows do not pile up across tests.
		if (frame != null) frame.dispose();
	}

	void show(Component c) {
		frame = new Frame();
		frame.add("Center", c);
		frame.pack();
		frame.setVisible(true);
	}

	static void post(AWTEvent e) throws Exception {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
		// The empty task is queued behind the posted event, so waiting for it means the event has
		// been dispatched.
		EventQueue.invokeAndWait(() -> {});
	}

	static void click(Component c, int x, int y) throws Exception {
		post(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
	}

	/** Checks on the event thread, between paints, so that a half-drawn image is never read */
	static void waitFor(BooleanSupplier done) throws Exception {
		boolean[] ok = new boolean[1];
		// Up to 250 tries 20 ms apart, about five seconds, before the assertion fails.
		for (int i = 0; i < 250 && !ok[0]; i++) {
			EventQueue.invokeAndWait(() -> ok[0] = done.getAsBoolean());
			if (!ok[0]) Thread.sleep(20);
		}
		assertTrue(ok[0]);
	}

	static int pixel(GraphViewPanel view, int x, int y) {
		// Reads 0 until the panel has made its offscreen image, so an early check simply fails and
		// retries.
		return view.offscreen == null ? 0 : ((BufferedImage) view.offscreen).getRGB(x, y);
	}

	@Test
	void theTreeIsLaidOutAndTheArgumentsDrawnToItsRight() {
		GraphViewPanel view = new GraphViewPanel(tool, 300, 200);
		view.startObserving();
		// Rows are 36 pixels apart in the order root, a, a0, b: a0 at 88 puts b at 124, and the
		// height 160 is one row below b.
		assertEquals(72, a0.x);
		assertEquals(88, a0.y);
		assertEquals(124, b.y);
		assertEquals(160, view.tsize.height);

		BufferedImage img = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		view.drawGraph(g);
		FontMetrics fm = g.getFontMetrics();
		assertEquals(fm.stringWidth("a0") + 10, a0.wid);
		int right = 0;
		// Right edge of the widest tree node, where the argument column begins before the offset.
		for (ClassifTreeNode n : new ClassifTreeNode[] { root, a, a0, b }) right = Math.max(right, n.x + n.wid);
		assertEquals(right + view.horizontal_offset, arg.x);
		assertEquals(a0.y, arg.y);
		assertEquals(Color.blue.getRGB(), img.getRGB(b.x, b.y));
		// the OBJECTS-TO link runs in red from the argument to the right edge of a0
		assertEquals(Color.red.getRGB(), img.getRGB((arg.x + a0.x + a0.wid) / 2, a0.y + a0.hei / 2));

		// a closed node hides its children and the nodes below move up
		tool.closeNode(a);
		// With a0 hidden, b takes a0's row and the height drops by one 36 pixel row.
		assertEquals(88, b.y);
		assertEquals(124, view.tsize.height);
	}

	@Test
	void aClickSelectsASecondOpensAndEmptySpaceClears() throws Exception {
		GraphViewPanel view = new GraphViewPanel(tool, 300, 200);
		view.startObserving();
		show(view);
		// The first paint gives positions and an offscreen image to click and read against.
		waitFor(() -> pixel(view, root.x, root.y) == Color.blue.getRGB());
		// Run on the event thread, like the clicks, so it does not race a paint.
		EventQueue.invokeAndWait(() -> tool.closeNode(a));
		// a0 is hidden now, so a click where it was drawn hits nothing
		click(view, a0.x + 5, a0.y + 5);
		assertNull(view.rev_selected);
		click(view, a.x + 5, a.y + 5);
		assertSame(a, view.rev_selected);
		waitFor(() -> pixel(view, a.x, a.y) == Color.red.getRGB());
		// A second click on the selected node opens it and keeps it selected.
		click(view, a.x + 5, a.y + 5);
		assertTrue(a.isOpen());
		assertSame(a, view.rev_selected);
		// b moved down when a opened; arg.x is right only after the paint that draws b there
		waitFor(() -> pixel(view, b.x, b.y) == Color.blue.getRGB());

		click(view, arg.x + 5, arg.y + 5);
		assertSame(arg, view.arg_selected);
		assertNull(view.rev_selected);
		// Inside the 300 by 200 panel but away from every node.
		click(view, 290, 190);
		assertNull(view.arg_selected);
		assertNull(view.rev_selected);
	}

	@Test
	void theScrollbarsTakeTheGraphSizeAndMoveTheView() throws Exception {
		// 130 pixels high, below the 160 the tree needs, so the vertical bar has room to scroll.
		ScrollableGraphViewPanel panel = new ScrollableGraphViewPanel(tool, 200, 130);
		GraphViewPanel view = panel.view;
		show(panel);
		waitFor(() -> pixel(view, root.x, root.y) == Color.blue.getRGB());
		assertEquals(160, panel.getVerticalScrollerMax());
		assertEquals(view.tsize.width, panel.getHorizontalScrollerMax());
		assertEquals(view.size().height, panel.getVerticalScrollerVis());
		// Masked to RGB, the spot where b appears after scrolling is still green before any
		// scroll.
		assertEquals(0x00ff00, pixel(view, b.x, b.y - 36) & 0xffffff);

		panel.vscroller.setValue(36);
		// setValue alone raises no AdjustmentEvent in AWT, so one row's event is posted to move
		// the view.
		post(new AdjustmentEvent(panel.vscroller, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.BLOCK_INCREMENT, 36));
		waitFor(() -> pixel(view, b.x, b.y - 36) == Color.blue.getRGB());
		// Clicks use view coordinates, so b is hit 36 pixels above its layout y.
		click(view, b.x + 5, b.y - 36 + 5);
		assertSame(b, view.rev_selected);
	}
}
