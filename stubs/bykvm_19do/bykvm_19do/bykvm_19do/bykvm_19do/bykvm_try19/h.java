// Stand-in for the ad SDK's waterfall entry (obfuscated name kept): one ad source in a waterfall;
// c() is its key, the one WaterfallState compares with the keys it has counted down.
package bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19;

public class h {
    private final String key;

    public h(String key) {
        this.key = key;
    }

    public String c() {
        return key;
    }
}
