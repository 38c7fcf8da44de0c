package unnamed;

// Receives the metronome notification's actions: "toggle" or "stop".
public interface MetronomeActionListener {
    void onAction(String action);
}
