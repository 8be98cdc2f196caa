package model

/** The TV show page's sign-in modals: for a favourite, or for an item that needs an account. */
enum class ModalType {
    FAVORITE,
    SIGN_IN,
}
