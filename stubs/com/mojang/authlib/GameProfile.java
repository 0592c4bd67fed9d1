// Заглушка com.mojang.authlib.GameProfile: UUID и имя игрока.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
