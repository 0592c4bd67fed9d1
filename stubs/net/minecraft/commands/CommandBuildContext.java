// Заглушка net.minecraft.commands.CommandBuildContext: контекст сборки команд (реестры не нужны).
package net.minecraft.commands;

public class CommandBuildContext {
}
