package account.viewmodel;

/**
 * The view model of the account forms (phone, code, password and confirmation) that
 * AccountFormBaseBinding holds.
 */
public class AccountFormViewModel {
}
