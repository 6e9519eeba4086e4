// Stand-in for Forge's event bus: delivers each posted event to the listeners of its type, in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method method : owner.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            Type parameter = method.getGenericParameterTypes()[0];
            Type generic = parameter instanceof ParameterizedType type ? type.getActualTypeArguments()[0] : null;
            listeners.add(new Listener(method.getParameterTypes()[0], generic, event -> {
                try {
                    method.invoke(statics ? null : target, event);
                } catch (InvocationTargetException exception) {
                    throw exception.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(exception.getCause());
                } catch (IllegalAccessException exception) {
                    throw new IllegalStateException(exception);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Unable to resolve the event type of listener " + listener);
        }
        listeners.add(new Listener(type, null, event -> listener.accept((T) event)));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event) && (listener.generic == null
                    || event instanceof GenericEvent<?> genericEvent && listener.generic.equals(genericEvent.getGenericType()))) {
                listener.call.accept(event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
