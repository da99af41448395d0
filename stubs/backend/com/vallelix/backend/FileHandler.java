package com.vallelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import okio.Buffer;

/**
 * A network's files (FilesService, FileService): a folder tree under the network's root folder
 * ("rootFolderEID" of the network), seeded from its "files" setting ({"name", "mimeType", "content",
 * "author": login} or {"name", "children": [...]} for a folder), and the files the app uploads
 * (multipart part "file", optional part "type"). Lists page by offset/limit; a search (q with
 * recursive) looks through the folder's whole tree; recent files are the newest files. Contents are
 * served at the file's url, networks/{network}/files/{file}/content, without a token.
 */
final class FileHandler implements Routes.Area {
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    private final Store store;
    /** By file EID. */
    private final Map<String, Node> nodes = new HashMap<>();

    private static final class Node {
        final String eid;
        final String networkEid;
        final Node parent;
        final String name;
        final String mimeType;
        final byte[] content;
        final String authorEid;
        final Instant created = Instant.now();
        final List<Node> children = new ArrayList<>();

        Node(String eid, String networkEid, Node parent, String name, String mimeType, byte[] content, String authorEid) {
            this.eid = eid;
            this.networkEid = networkEid;
            this.parent = parent;
            this.name = name;
            this.mimeType = mimeType;
            this.content = content;
            this.authorEid = authorEid;
        }

        boolean folder() {
            return content == null;
        }

        Stream<Node> tree() {
            return Stream.concat(Stream.of(this), children.stream().flatMap(Node::tree));
        }
    }

    FileHandler(Store store) {
        this.store = store;
        for (Store.Network network : store.networks.values()) {
            Node root = add(network, null, "Files", null, null, null);
            network.resource.addProperty("rootFolderEID", root.eid);
            if (network.settings.has("files")) {
                seed(network, root, network.settings.getAsJsonArray("files"));
            }
        }
    }

    private void seed(Store.Network network, Node folder, JsonArray entries) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            String author = entry.has("author") ? network.profile(store.account(entry.get("author").getAsString())).eid : null;
            if (entry.has("children")) {
                seed(network, add(network, folder, entry.get("name").getAsString(), null, null, author),
                        entry.getAsJsonArray("children"));
            } else {
                add(network, folder, entry.get("name").getAsString(), entry.get("mimeType").getAsString(),
                        entry.get("content").getAsString().getBytes(StandardCharsets.UTF_8), author);
            }
        }
    }

    private Node add(Store.Network network, Node parent, String name, String mimeType, byte[] content, String author) {
        Node node = new Node(store.eid(), network.eid, parent, name, mimeType, content, author);
        nodes.put(node.eid, node);
        if (parent != null) {
            parent.children.add(node);
        }
        return node;
    }

    @Override
    public void register(Routes routes) {
        routes.api("GET", "networks/{network}/files", call -> {
            Store.Network network = call.network();
            Node folder = node(network, call.query("parent"));
            String q = call.query("q");
            Stream<Node> found = q != null && !q.isBlank() && Boolean.parseBoolean(call.query("recursive"))
                    ? folder.children.stream().flatMap(Node::tree).filter(n -> n.name.toLowerCase().contains(q.toLowerCase()))
                    : folder.children.stream();
            List<Node> all = found.sorted(Comparator.comparing((Node n) -> !n.folder())
                    .thenComparing(n -> n.name, String.CASE_INSENSITIVE_ORDER)).toList();
            return page(call, network, all);
        });
        routes.api("GET", "networks/{network}/files/recent", call -> {
            Store.Network network = call.network();
            List<Node> all = nodes.values().stream().filter(n -> n.networkEid.equals(network.eid) && !n.folder())
                    .sorted(Comparator.comparing((Node n) -> n.created).reversed()).toList();
            return page(call, network, all);
        });
        routes.api("POST", "networks/{network}/files", call -> {
            Store.Network network = call.network();
            Map<String, String[]> parts = parts(call);
            String[] file = parts.get("file");
            if (file == null) {
                throw Routes.fail(400, 400, "No file part");
            }
            String name = call.query("name");
            Node node = add(network, node(network, null), name != null ? name : file[0], file[1],
                    file[2].getBytes(StandardCharsets.ISO_8859_1), network.profile(call.account()).eid);
            return Routes.json(201, TaskHandler.ref(node.eid, "file"));
        });
        routes.api("POST", "networks/{network}/files/{file}/clone", call -> {
            Store.Network network = call.network();
            Node source = node(network, call.path("file"));
            Node copy = add(network, source.parent, source.name, source.mimeType, source.content, network.profile(call.account()).eid);
            return Routes.json(201, TaskHandler.ref(copy.eid, "file"));
        });
        routes.api("GET", "networks/{network}/files/{file}/content", call -> {
            Node node = nodes.get(call.path("file"));
            if (node == null || node.folder()) {
                return Routes.notFound("No such file");
            }
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", node.mimeType)
                    .setBody(new Buffer().write(node.content));
        });
    }

    /** The network's files of the type (document, image, video) whose names hold the text, as messages (SearchHandler). */
    List<JsonObject> found(Store.Network network, String type, String q) {
        return nodes.values().stream().filter(n -> n.networkEid.equals(network.eid) && !n.folder() && n.name.toLowerCase().contains(q))
                .sorted(Comparator.comparing(n -> n.name)).map(n -> message(network, n))
                .filter(m -> m.getAsJsonObject("file").get("type").getAsString().equals(type)).toList();
    }

    private okhttp3.mockwebserver.MockResponse page(Call call, Store.Network network, List<Node> all) {
        JsonArray page = new JsonArray();
        all.stream().skip(call.query("offset", 0)).limit(call.query("limit", Integer.MAX_VALUE))
                .forEach(n -> page.add(message(network, n)));
        return Routes.ok(TaskHandler.collection("messages", page, all.size()));
    }

    /** The folder or file, the root folder for null; 404 for another network's or an unknown EID. */
    private Node node(Store.Network network, String eid) {
        Node node = eid == null ? nodes.get(network.resource.get("rootFolderEID").getAsString()) : nodes.get(eid);
        if (node == null || !node.networkEid.equals(network.eid)) {
            throw Routes.fail(404, 404, "No such file");
        }
        return node;
    }

    /** The file as a message with its "file" block. */
    private static JsonObject message(Store.Network network, Node node) {
        JsonObject body = TaskHandler.ref(node.eid, "message");
        body.addProperty("messageType", "file");
        body.addProperty("created", TaskHandler.format(node.created));
        JsonObject file = new JsonObject();
        int dot = node.name.lastIndexOf('.');
        file.addProperty("name", node.name);
        file.addProperty("filename", node.name);
        file.addProperty("extension", node.folder() || dot < 0 ? "" : node.name.substring(dot + 1));
        file.addProperty("mimeType", node.folder() ? "inode/directory" : node.mimeType);
        file.addProperty("type", node.folder() ? "folder" : node.mimeType.startsWith("image/") ? "image"
                : node.mimeType.startsWith("video/") ? "video" : "document");
        file.addProperty("size", node.folder() ? 0 : node.content.length);
        file.addProperty("numChildren", node.children.size());
        file.addProperty("hasSubfolders", node.children.stream().anyMatch(Node::folder));
        file.addProperty("url", node.folder() ? "" : "https://" + Backend.API + "/networks/" + network.eid + "/files/" + node.eid + "/content");
        JsonArray path = new JsonArray();
        List<Node> up = new ArrayList<>();
        for (Node n = node.parent; n != null; n = n.parent) {
            up.add(0, n);
        }
        up.forEach(n -> {
            JsonObject item = new JsonObject();
            item.addProperty("EID", n.eid);
            item.addProperty("name", n.name);
            path.add(item);
        });
        file.add("path", path);
        body.add("file", file);
        if (node.authorEid != null) {
            JsonObject embedded = new JsonObject();
            network.profiles.values().stream().filter(p -> p.eid.equals(node.authorEid)).findFirst()
                    .ifPresent(p -> embedded.add("author", NetworkHandler.profile(p)));
            body.add("_embedded", embedded);
        }
        return body;
    }

    /** The multipart body's parts by name: {filename or value, content type, content as ISO-8859-1 text}. */
    private static Map<String, String[]> parts(Call call) {
        Map<String, String[]> parts = new HashMap<>();
        String type = String.valueOf(call.request.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = new String(call.body.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            Matcher m = DISPOSITION.matcher(headers);
            if (!m.find()) {
                continue;
            }
            Matcher ct = Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            parts.put(m.group(1), new String[] {m.group(2) != null ? m.group(2) : content,
                    ct.find() ? ct.group(1) : "application/octet-stream", content});
        }
        return parts;
    }
}
