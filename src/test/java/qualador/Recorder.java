package qualador;

import java.lang.reflect.Proxy;
import java.util.Vector;

import tree.NamedTreeNode;

/** Observes a GraphTool and logs each call as "method name" with the name of its last argument */
class Recorder {
	static Vector observe(GraphTool tool) {
		Vector log = new Vector();
		tool.addObserver((GraphToolObserver) Proxy.newProxyInstance(GraphToolObserver.class.getClassLoader(),
			new Class[] { GraphToolObserver.class }, (proxy, m, args) -> {
				Object last = args[args.length - 1];
				String name = last instanceof NamedTreeNode ? ((NamedTreeNode) last).name()
					: last instanceof ArgNode ? ((ArgNode) last).name() : String.valueOf(last);
				log.addElement(m.getName() + " " + name);
				return null;
			}));
		return log;
	}
}
