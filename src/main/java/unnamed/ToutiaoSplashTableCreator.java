package unnamed;

/** The Pangle splash loader of each splash request. */
public class ToutiaoSplashTableCreator extends TtVfMaterialFactory {
}
