/*
 * Starter for the stand-in NMS agent (stubs.NmsAgent): runs it in a network namespace of its own,
 * "nms", joined to this machine by a veth pair: nms0 here at 169.254.214.1, nms1 in the namespace
 * at 169.254.214.2 (the agentIp to give NEAgentFacade). The NE agent and the NMS agent both bind
 * UDP 9001 (and the NE binds the port a heartbeat came from), so they need separate network
 * stacks. The namespace stays after use. Needs root and iproute2.
 * Start: java -cp target/classes stubs.NmsNetns [neIp [nePort [name:type=value ...]]]
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NmsNetns {

	public static final String NS = "nms";
	/** This machine's end of the pair: the NE's address as the stand-in sees it. */
	public static final String HOST_IP = "169.254.214.1";
	/** The stand-in's address. */
	public static final String AGENT_IP = "169.254.214.2";

	public static void main(String[] args) throws Exception {
		final Process agent = new ProcessBuilder(command(args)).inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				agent.destroy();
			}
		});
		System.exit(agent.waitFor());
	}

	/** Starts the stand-in in the namespace; its output and errors come on the process's input stream. */
	public static Process start(String... args) throws Exception {
		return new ProcessBuilder(command(args)).redirectErrorStream(true).start();
	}

	private static List<String> command(String[] args) throws Exception {
		setUp();
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		String cp = new File(NmsAgent.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		List<String> cmd = new ArrayList<String>(Arrays.asList("ip", "netns", "exec", NS, java, "-cp", cp,
				NmsAgent.class.getName()));
		cmd.addAll(Arrays.asList(args));
		return cmd;
	}

	/** Makes the namespace and the veth pair unless they are there already. */
	public static synchronized void setUp() throws IOException, InterruptedException {
		if (ip("-4", "addr", "show", "dev", "nms0").contains(HOST_IP + "/30")
				&& ip("-n", NS, "-4", "addr", "show", "dev", "nms1").contains(AGENT_IP + "/30")) {
			return;
		}
		ip("netns", "add", NS);
		ip("link", "add", "nms0", "type", "veth", "peer", "name", "nms1", "netns", NS);
		ip("addr", "replace", HOST_IP + "/30", "dev", "nms0");
		ip("link", "set", "nms0", "up");
		ip("-n", NS, "addr", "replace", AGENT_IP + "/30", "dev", "nms1");
		ip("-n", NS, "link", "set", "nms1", "up");
		ip("-n", NS, "link", "set", "lo", "up");
		String here = ip("-4", "addr", "show", "dev", "nms0");
		String there = ip("-n", NS, "-4", "addr", "show", "dev", "nms1");
		if (!here.contains(HOST_IP + "/30") || !there.contains(AGENT_IP + "/30")) {
			throw new IOException("network namespace " + NS + " not set up (root and iproute2 needed): " + here + there);
		}
	}

	/** Runs ip with the arguments and gives its output; a failure shows in the output only. */
	private static String ip(String... args) throws IOException, InterruptedException {
		List<String> cmd = new ArrayList<String>();
		cmd.add("ip");
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		InputStream in = p.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		p.waitFor();
		return out.toString();
	}
}
