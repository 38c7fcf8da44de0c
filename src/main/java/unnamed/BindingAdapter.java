package unnamed;

// Hands a host binding on as a messenger end (MessengerHolder kind 2).
public final class BindingAdapter {
    public final MessengerHolder binding;

    public BindingAdapter(MessengerHolder binding) {
        this.binding = binding;
    }
}
