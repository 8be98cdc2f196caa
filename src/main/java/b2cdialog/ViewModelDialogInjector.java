package b2cdialog;

/**
 * Implemented by the fragment component: sets the view model (EasterEggViewModelMembersInjector.injectViewModel) and the
 * @Inject fields of the tool dialog that it is handed.
 */
public interface ViewModelDialogInjector {
    void injectViewModelDialog(ViewModelDialog<?> dialog);
}
