// Stand-in for Brigadier's CommandNode: a literal or argument with its children, requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private final Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public void addChild(CommandNode<S> child) {
        children.put(child.name, child);
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    // A literal matches its own name; an argument parses its type; either must end at a space or the end
    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        Object value = type == null ? reader.readUnquotedString() : type.parse(reader);
        if (reader.canRead() && reader.peek() != ' ' || type == null && !name.equals(value)) {
            reader.setCursor(start);
            return false;
        }
        if (type != null) {
            arguments.put(name, value);
        }
        return true;
    }
}
