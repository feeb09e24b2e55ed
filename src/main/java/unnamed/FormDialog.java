package unnamed;

public class FormDialog {
}
