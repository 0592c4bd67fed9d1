// Заглушка net.minecraft.resources.Identifier: идентификатор "пространство:путь".
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    private static final String NAMESPACE_CHARS = "[a-z0-9_.-]+";
    private static final String PATH_CHARS = "[a-z0-9_./-]+";

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // Does no validation here, while Minecraft throws on an invalid namespace or path.
        return new Identifier(namespace, path);
    }

    /** null, если строка не является идентификатором. */
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon > 0 ? id.substring(0, colon) : "minecraft";
        String path = id.substring(colon + 1);
        return namespace.matches(NAMESPACE_CHARS) && path.matches(PATH_CHARS) ? new Identifier(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
