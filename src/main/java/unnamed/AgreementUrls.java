package unnamed;

/**
 * Pages of the user agreement and the privacy policy, served by the app's server.
 */
public class AgreementUrls {
    public static final String USER_AGREEMENT = ApiUrls.BASE + "/h5/user_agreement.html";
    public static final String PRIVACY_POLICY = ApiUrls.BASE + "/h5/privacy_policy.html";
}
