// Заглушка net.minecraft.server.permissions.Permissions: права по уровню оператора (гейммастер = 2).
package net.minecraft.server.permissions;

public record Permissions(int opLevel) {
    public static final Permissions COMMANDS_GAMEMASTER = new Permissions(2);

    public boolean hasPermission(Permissions required) {
        return opLevel >= required.opLevel;
    }
}
