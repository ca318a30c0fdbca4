import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build step: copies the resource folders into one folder for aapt, builds each named SQLite file
 * from its SQL, and pins every resource that exists to the number that R.java gives it (values/public.xml,
 * with values/ids.xml declaring the pinned ids), so R.java stays the one R. A resource that R.java does
 * not name stops the build.
 * Usage: java PinResources.java R.java OUT_DIR RES_DIR [name=file.sql ...] (a name=file.sql becomes raw/name)
 */
public class PinResources {
	public static void main(String[] args) throws Exception {
		Map<String, String> rIds = new TreeMap<>();
		String type = null;
		for (String line : Files.readAllLines(Paths.get(args[0]))) {
			Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
			Matcher f = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+)").matcher(line);
			if (c.find()) type = c.group(1);
			else if (f.find()) rIds.put(type + "/" + f.group(1), f.group(2));
		}
		Path out = Paths.get(args[1]);
		if (Files.exists(out)) {
			try (Stream<Path> s = Files.walk(out)) {
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		Path res = Paths.get(args[2]);
		try (Stream<Path> s = Files.walk(res)) {
			for (Path p : s.collect(Collectors.toList())) {
				Path to = out.resolve(res.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to);
				else Files.copy(p, to);
			}
		}
		for (int i = 3; i < args.length; i++) {
			String[] db = args[i].split("=", 2);
			Path file = out.resolve("raw").resolve(db[0]);
			Files.createDirectories(file.getParent());
			Process p = new ProcessBuilder("sqlite3", file.toString(), ".read " + db[1]).inheritIO().start();
			if (p.waitFor() != 0) throw new IllegalStateException("sqlite3 failed on " + db[1]);
		}

		Set<String> found = new TreeSet<>();
		Set<String> declaredIds = new TreeSet<>();
		Pattern newId = Pattern.compile("@\\+id/(\\w+)");
		Pattern valueTag = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|array|item|bool|integer|plurals|attr)\\b([^>]*)>");
		Pattern nameAttr = Pattern.compile("\\bname=\"([^\"]+)\"");
		Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
		try (Stream<Path> s = Files.walk(out)) {
			for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
				String dir = p.getParent().getFileName().toString().split("-")[0];
				String file = p.getFileName().toString();
				String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
				boolean xml = file.endsWith(".xml");
				String text = xml ? Files.readString(p) : "";
				if (dir.equals("values")) {
					// Nested <item>s of arrays and styles have no type and name the parent's entries.
					Matcher m = valueTag.matcher(text.replaceAll("(?s)<!--.*?-->", ""));
					while (m.find()) {
						Matcher n = nameAttr.matcher(m.group(2));
						if (!n.find()) continue;
						String t = m.group(1);
						if (t.equals("item")) {
							Matcher ty = typeAttr.matcher(m.group(2));
							if (!ty.find()) continue;
							t = ty.group(1);
							if (t.equals("id")) declaredIds.add(n.group(1));
						}
						if (t.endsWith("-array")) t = "array";
						found.add(t + "/" + n.group(1).replace('.', '_'));
					}
				} else {
					found.add(dir + "/" + name);
				}
				if (xml) {
					Matcher m = newId.matcher(text);
					while (m.find()) found.add("id/" + m.group(1));
				}
			}
		}
		List<String> unknown = found.stream().filter(k -> !rIds.containsKey(k)).collect(Collectors.toList());
		if (!unknown.isEmpty()) throw new IllegalStateException("resources that R.java does not name: " + unknown);

		StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (String k : found) {
			String[] tn = k.split("/");
			pub.append("\t<public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
					.append("\" id=\"").append(rIds.get(k)).append("\"/>\n");
			if (tn[0].equals("id") && !declaredIds.contains(tn[1]))
				ids.append("\t<item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
		}
		Files.createDirectories(out.resolve("values"));
		Files.writeString(out.resolve("values/public.xml"), pub.append("</resources>\n"));
		Files.writeString(out.resolve("values/ids.xml"), ids.append("</resources>\n"));
		System.out.println("pinned " + found.size() + " resources of " + rIds.size() + " in R.java");
	}
}
