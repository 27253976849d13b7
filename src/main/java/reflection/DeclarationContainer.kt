package reflection

/** A container of declarations, such as a class or a package. */
interface DeclarationContainer
