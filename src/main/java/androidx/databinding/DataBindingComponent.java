package androidx.databinding;

/**
 * The program's data-binding component (the data-binding compiler writes one for each app). No
 * binding of this program takes binding adapters through an instance, so it has no members.
 */
public interface DataBindingComponent {
}
