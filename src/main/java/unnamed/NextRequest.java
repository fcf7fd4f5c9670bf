package unnamed;

/** A native ad request handed out by a MediationController.NativeAdProvider. */
public class NextRequest {
}
