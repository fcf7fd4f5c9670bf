package unnamed;

/** The RTB banner's ad request; error reports carry it as their ad unit. */
public class RtbBannerRequest {
}
