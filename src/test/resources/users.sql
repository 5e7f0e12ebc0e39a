INSERT INTO users VALUES (1, 'carol', 'secret');
INSERT INTO user_roles VALUES (1, 'ADMIN'), (1, 'USER');
