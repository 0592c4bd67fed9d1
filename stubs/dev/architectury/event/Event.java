// Заглушка dev.architectury.event.Event: хранит слушателей, invoker() вызывает их всех.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        // Snapshots the listeners on each call, so an invoker kept from earlier misses later
        // registrations, unlike Architectury's invoker, which reads the live list.
        return invokerFactory.apply(List.copyOf(listeners));
    }
}
