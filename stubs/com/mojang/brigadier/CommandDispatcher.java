// Stand-in for Brigadier's CommandDispatcher: walks a command line down the registered tree and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                reader.skip();
            }
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.canUse(source) && child.parse(reader, arguments)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException(new LiteralMessage(node == root
                        ? "No command you may run matches: " + input : "Nothing fits the argument at position " + reader.getCursor() + " of: " + input));
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(new LiteralMessage("The command stops short: " + input));
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
