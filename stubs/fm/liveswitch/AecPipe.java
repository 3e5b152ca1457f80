// Stand-in for fm.liveswitch.AecPipe of the LiveSwitch SDK (not served here): an echo-cancelling
// step. No audio is captured in this build, so it processes nothing.
package fm.liveswitch;

public abstract class AecPipe {
}
