// Stand-in for the maker's framework interface ps.center.application.welcome.NextAction: moves the
// welcome screen on to the main screen.
package ps.center.application.welcome;

public interface NextAction {
    void go();
}
