/*
 * A plain mutable holder for one AR measurement point: its ARCore anchor and pose plus state
 * flags, with no logic of its own.
 */
package unnamed;

import com.google.ar.core.Anchor;
import com.google.ar.core.Pose;

/**
 * One measured point. breaksLine: never joined to the next point. rotated: placed on the wall
 * between rotationFrom and rotationTo (WallFinder), which turns its flag.
 */
public class MeasureAnchor {
    public Anchor anchor;
    public Pose pose;
    public boolean userPlaced;
    public boolean breaksLine;
    public boolean found;
    public boolean rotated;
    public Anchor rotationFrom;
    public Anchor rotationTo;
}
