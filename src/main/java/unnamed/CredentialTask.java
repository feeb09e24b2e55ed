package unnamed;

public class CredentialTask {
}
